/*
 * Android IInterface that returns session info and accepts result data along with a listener.
 */
package unnamed;

import android.os.IInterface;

public interface SessionResultService extends IInterface {
    my6 getSessionInfo();

    void onResult(qv1 data, wv5 listener);
}
