/*
 * A single no-argument function object whose behaviour is chosen by $id: invoke switches on the id
 * and casts this$0 to the type that branch needs, so the caller must pair each id with a matching
 * object. Branch 0 is the largest. It lists class-loader roots, turning plain directories into
 * file-system roots and turning each jar named by a manifest URL into a zip file system. That zip
 * file system is built from the end-of-central-directory record, optional zip64 records and the
 * central directory. Every branch runs inside one try block whose catch rethrows through
 * sneakyThrow, so checked I/O and URI errors escape without being declared.
 */
package unnamed;

import android.view.inputmethod.BaseInputConnection;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IndexedLambda extends uc2 implements nm1 {
    public final int $id;
    /**
     * Receiver for the selected branch; its runtime type must match the cast in the case for $id,
     * otherwise invoke throws ClassCastException.
     */
    public final Object this$0;

    public IndexedLambda(Object obj, int id) {
        super(0);
        this.$id = id;
        this.this$0 = obj;
    }

    @Override
    public final Object invoke() {
        try {
            Object result = null;
            switch (this.$id) {
                case 0: {
                    sv3 resources = (sv3) this.this$0;
                    ClassLoader classLoader = resources.b;
                    vf1 fileSystem = resources.c;
                    // Only file: URLs among the loader's results for the empty resource name
                    // become roots; any other protocol gives a null root, which is dropped.
                    Enumeration<URL> rootUrls = classLoader.getResources("");
                    ArrayList<URL> rootUrlList = Collections.list(rootUrls);
                    ArrayList fileRoots = new ArrayList<>();
                    for (URL url : rootUrlList) {
                        tb3 root;
                        if (!x12.e(url.getProtocol(), "file")) {
                            root = null;
                        } else {
                            String separator = tc3.r;
                            // url.toURI() can throw the checked URISyntaxException, which reaches
                            // the outer catch and is rethrown unchanged.
                            tc3 rootPath = cv1.w(new File(url.toURI()));
                            root = new tb3(fileSystem, rootPath);
                        }
                        if (root != null) {
                            fileRoots.add(root);
                        }
                    }
                    // Each manifest URL is inspected, and only those whose text starts with
                    // jar:file: are opened as archives.
                    Enumeration<URL> manifestUrls = classLoader.getResources("META-INF/MANIFEST.MF");
                    ArrayList<URL> manifestUrlList = Collections.list(manifestUrls);
                    ArrayList jarRoots = new ArrayList<>();
                    for (URL url : manifestUrlList) {
                        String location = url.toString();
                        tb3 root = null;
                        if (ok4.L(location, "jar:file:", false)) {
                            int separatorIndex = hk4.c0(location, 6, "!");
                            // A result of -1 leaves root null, so this URL adds nothing to
                            // jarRoots.
                            if (separatorIndex != -1) {
                                String separator = tc3.r;
                                // For a location such as jar:file:/x.jar!/META-INF/MANIFEST.MF
                                // with separatorIndex at the '!', the characters from index 4 up
                                // to separatorIndex give file:/x.jar, dropping the jar: prefix and
                                // the entry path.
                                tc3 zipPath = cv1.w(new File(URI.create(location.substring(4, separatorIndex))));
                                t52 handle = fileSystem.k(zipPath);
                                jd5 zipFileSystem;
                                try {
                                    // Scan backwards from the end of the file for the end-of-central-directory record.
                                    long size = handle.size();
                                    // The end-of-central-directory record is at least 22 bytes, so
                                    // a shorter file cannot be a zip; for example, a 21-byte file
                                    // gives -1 and fails here.
                                    long recordOffset = size - 22L;
                                    if (recordOffset < 0L) {
                                        throw new IOException("not a zip: size=" + handle.size());
                                    }
                                    // The record may be followed by a comment of up to 65535
                                    // bytes, so the scan stops 65558 (22 + 65535) bytes from the
                                    // end. For a 100-byte file, stopOffset is 0 and offsets 78
                                    // down to 0 are tried.
                                    long stopOffset = Math.max(size - 65558L, 0L);
                                    int commentLength = 0;
                                    ob1 directory = null;
                                    while (true) {
                                        mp3 source = new mp3(handle.f(recordOffset));
                                        try {
                                            // The four 16-bit counts are masked with 0xffff so
                                            // that values above 32767 stay positive. Archives
                                            // whose entry counts differ, or that name a non-zero
                                            // disk, are rejected as spanned.
                                            if (source.i() == 101010256) {
                                                int diskNumber = source.p() & 0xffff;
                                                int directoryDisk = source.p() & 0xffff;
                                                long entriesOnDisk = source.p() & 0xffff;
                                                long totalEntries = source.p() & 0xffff;
                                                if (entriesOnDisk != totalEntries || diskNumber != 0 || directoryDisk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the 4-byte field in front of the directory
                                                // offset, then reads that offset as an unsigned
                                                // 32-bit value.
                                                source.skip(4L);
                                                long directoryOffset = source.i() & 0xffffffffL;
                                                commentLength = source.p() & 0xffff;
                                                directory = new ob1(commentLength, entriesOnDisk, directoryOffset);
                                                source.q(commentLength);
                                            }
                                        } catch (Throwable e) {
                                            // On failure the source is closed before rethrowing;
                                            // on success it is closed before the code decides
                                            // whether to stop.
                                            source.close();
                                            throw e;
                                        }
                                        source.close();
                                        // A found record ends the scan; otherwise the start moves
                                        // back one byte, and the scan fails once it drops below
                                        // stopOffset.
                                        if (directory != null) {
                                            break;
                                        }
                                        recordOffset--;
                                        if (recordOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // A zip64 locator, if present, sits right before the regular record.
                                    long locatorOffset = recordOffset - 20L;
                                    // Only tried when more than 20 bytes precede the record. A
                                    // valid locator makes the zip64 values replace the directory
                                    // below, while commentLength from the regular record is kept.
                                    if (locatorOffset > 0L) {
                                        mp3 locator = new mp3(handle.f(locatorOffset));
                                        try {
                                            if (locator.i() == 117853008) {
                                                int locatorDisk = locator.i();
                                                long zip64RecordOffset = locator.n();
                                                // The locator must name disk 0 and a total of one
                                                // disk; anything else is treated as a spanned
                                                // archive.
                                                if (locator.i() != 1 || locatorDisk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                mp3 zip64Source = new mp3(handle.f(zip64RecordOffset));
                                                try {
                                                    int signature = zip64Source.i();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + o44.n(101075792) + " but was "
                                                                + o44.n(signature));
                                                    }
                                                    // Skips 12 bytes to reach the two disk numbers, then
                                                    // requires that the on-disk and total 64-bit entry
                                                    // counts match.
                                                    zip64Source.skip(12L);
                                                    int diskNumber = zip64Source.i();
                                                    int directoryDisk = zip64Source.i();
                                                    long entriesOnDisk = zip64Source.n();
                                                    if (entriesOnDisk != zip64Source.n() || diskNumber != 0 || directoryDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips 8 bytes to reach the 64-bit
                                                    // central-directory offset, which replaces the
                                                    // offset taken from the regular record.
                                                    zip64Source.skip(8L);
                                                    long directoryOffset = zip64Source.n();
                                                    directory = new ob1(commentLength, entriesOnDisk, directoryOffset);
                                                } catch (Throwable e) {
                                                    // On failure, e50.y receives the source and the
                                                    // error before the rethrow; the success path closes
                                                    // the source directly.
                                                    e50.y(zip64Source, e);
                                                    throw e;
                                                }
                                                zip64Source.close();
                                            }
                                        } catch (Throwable e) {
                                            e50.y(locator, e);
                                            throw e;
                                        }
                                        locator.close();
                                    }
                                    long directoryOffset = directory.b;
                                    ArrayList entries = new ArrayList<>();
                                    mp3 directorySource = new mp3(handle.f(directoryOffset));
                                    try {
                                        long entryCount = directory.a;
                                        // Reads exactly the entry count named by the record. An
                                        // entry whose g is not below the directory offset fails
                                        // the whole archive, and only entries that tw1.e(entry.a)
                                        // accepts are kept.
                                        for (long index = 0L; index < entryCount; index += 1L) {
                                            id5 entry = o44.o(directorySource);
                                            if (entry.g >= directoryOffset) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            tc3 rootPath = sv3.e_2;
                                            if (tw1.e(entry.a)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        e50.y(directorySource, e);
                                        throw e;
                                    }
                                    directorySource.close();
                                    // o44.f turns the kept entries into the map that backs the jd5
                                    // file system.
                                    LinkedHashMap entryMap = o44.f(entries);
                                    zipFileSystem = new jd5(zipPath, fileSystem, entryMap);
                                } catch (Throwable e) {
                                    e50.y(handle, e);
                                    throw e;
                                }
                                // The handle is closed once parsing ends; jd5 is given zipPath and
                                // fileSystem, not this handle.
                                handle.close();
                                tc3 rootPath = sv3.e_2;
                                root = new tb3(zipFileSystem, rootPath);
                            }
                        }
                        if (root != null) {
                            jarRoots.add(root);
                        }
                    }
                    // Directory roots and jar roots are passed together to sf0.U0, and its result
                    // is returned.
                    return sf0.U0(fileRoots, jarRoots);
                }
                case 1: {
                    g04 holder = (g04) this.this$0;
                    jh3 factory = holder.q;
                    Object value = holder.t;
                    // Calls factory.r with the holder and its value. A null value goes to g.i with
                    // "Value should be initialized" instead, and result stays null if that call
                    // returns.
                    if (value != null) {
                        result = ((cn1) factory.r).invoke(holder, value);
                    } else {
                        g.i("Value should be initialized");
                    }
                    return result;
                }
                case 2:
                    return ap3.J((r65) this.this$0);
                case 3:
                    return (es2) ((h24) this.this$0).b.invoke(rc2.a);
                case 4: {
                    h34 state = ((u24) this.this$0).F;
                    boolean active;
                    // Active when state.a.b() is true, when g_2 holds true, or when a child exists
                    // and its c() is true; a null child counts as inactive.
                    if (!state.a.b() && !(Boolean) state.g_2.getValue()) {
                        x93 child = state.c;
                        if (child != null ? !child.c() : true) {
                            active = false;
                        } else {
                            active = true;
                        }
                    } else {
                        active = true;
                    }
                    return active;
                }
                case 5: {
                    ik6.r((z24) this.this$0, rk0.e);
                    return j05.a;
                }
                case 6: {
                    m84 owner = (m84) this.this$0;
                    mc3 state = owner.s;
                    // Returns owner.q.b of the current value unless that value equals ib4.c or
                    // ib4.e accepts it, in which case null is returned; the state is read afresh
                    // for each check.
                    return ((ib4) state.getValue()).a != ib4.c && !ib4.e(((ib4) state.getValue()).a)
                            ? owner.q.b(((ib4) state.getValue()).a) : result;
                }
                case 7: {
                    nx0 density = ((v94) this.this$0).d;
                    // A missing density is reported through g.i, and null is returned if that call
                    // returns.
                    if (density != null) {
                        result = density.W(125.0F);
                    } else {
                        g.i("SheetState did not have a density attached. Are you using SheetState with BottomSheetScaffold or ModalBottomSheet component?");
                    }
                    return result;
                }
                case 8: {
                    xc4 owner = (xc4) this.this$0;
                    // owner.r runs only while z holds false; j05.a is returned either way.
                    if (!(Boolean) owner.z.getValue()) {
                        owner.r.invoke();
                    }
                    return j05.a;
                }
                case 9: {
                    x80 continuation = ((qd4) this.this$0).b;
                    // Resumes with Dismissed only when w() reports true; TRUE is returned in both
                    // cases.
                    if (continuation.w()) {
                        continuation.resumeWith(be4.Dismissed);
                    }
                    return Boolean.TRUE;
                }
                case 10:
                    // Repeats the whole pass for as long as if4.a(observer) returns true after a
                    // pass.
                    do {
                        if4 observer = (if4) this.this$0;
                        synchronized (observer.f) {
                            // Flag c stops a nested call on the same thread from starting a second
                            // pass while one is running, and the finally block clears it even if a
                            // callback throws.
                            if (!observer.c) {
                                observer.c = true;
                                try {
                                    oy2 scopes = observer.f;
                                    int count = scopes.s;
                                    if (count > 0) {
                                        Object[] items = scopes.q;
                                        int index = 0;
                                        do {
                                            hf4 scope = (hf4) items[index];
                                            ey2 changed = scope.g;
                                            ym1 onChanged = scope.a;
                                            Object[] elements = changed.b;
                                            long[] metadata = changed.a;
                                            // metadata holds one byte per slot, eight slots per
                                            // long, and lastGroup is the index of the last word
                                            // scanned.
                                            int lastGroup = metadata.length - 2;
                                            // Visit every occupied slot of the hash set, eight slots per metadata word.
                                            if (lastGroup >= 0) {
                                                int group = 0;
                                                while (true) {
                                                    long word = metadata[group];
                                                    // The mask test skips a word that has no occupied
                                                    // slot; an occupied slot's byte has its top bit
                                                    // clear, which is the < 128 check below.
                                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                        // slots is 8 for every group before lastGroup and 7
                                                        // for lastGroup, because at group == lastGroup the
                                                        // expression ~0 >>> 31 is 1. A count other than 8
                                                        // therefore ends the scan after the last group.
                                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                                        for (int slot = 0; slot < slots; slot++) {
                                                            if ((word & 0xffL) < 128L) {
                                                                // The element index is group * 8 + slot; for
                                                                // example, group 2, slot 3 is element 19.
                                                                onChanged.invoke(elements[(group << 3) + slot]);
                                                            }
                                                            word >>= 8;
                                                        }
                                                        if (slots != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (group == lastGroup) {
                                                        break;
                                                    }
                                                    group++;
                                                }
                                            }
                                            // changed.b() runs only after every occupied element
                                            // of this scope has been passed to onChanged.
                                            changed.b();
                                        } while (++index < count);
                                    }
                                } finally {
                                    observer.c = false;
                                }
                            }
                        }
                    } while (if4.a((if4) this.this$0));
                    return j05.a;
                case 11:
                    return qb4.k(((ch4) this.this$0).a);
                case 12: {
                    ke2 layout = ((xk4) this.this$0).a();
                    androidx.compose.ui.node.a node = layout.q;
                    int childCount = ((ly2) node.o()).q.s;
                    // When the child count differs from layout.D, every entry in layout.v gets d
                    // set. Unless node.N.d is already set, node is then passed to P with false and
                    // 3.
                    if (layout.D != childCount) {
                        Iterator iterator = layout.v.entrySet().iterator();
                        while (iterator.hasNext()) {
                            ((ce2) ((Map.Entry) iterator.next()).getValue()).d = true;
                        }
                        if (!node.N.d) {
                            androidx.compose.ui.node.a.P(node, false, 3);
                        }
                    }
                    return j05.a;
                }
                case 13: {
                    el4 owner = (el4) this.this$0;
                    return owner.i(oy4.y(owner.b, null, 3));
                }
                case 14: {
                    yy4 value = ((az4) this.this$0).a;
                    // Builds a new az4 around the same a value instead of returning the receiver.
                    return new az4(value);
                }
                case 15:
                    return ((xm4) this.this$0).a.W(125.0F);
                case 16: {
                    lp4 owner = (lp4) this.this$0;
                    // This branch and the os4 branch follow the same sequence: clear the state
                    // value, then call jy7.a, ik6.H and w12.G in that order, and return TRUE.
                    owner.Q.setValue(null);
                    jy7.a(owner);
                    ik6.H(owner);
                    w12.G(owner);
                    return Boolean.TRUE;
                }
                case 17:
                    return new BaseInputConnection(((tr4) this.this$0).a, false);
                case 18:
                    return new id2(((bs4) this.this$0).c);
                case 19: {
                    os4 owner = (os4) this.this$0;
                    owner.N.setValue(null);
                    jy7.a(owner);
                    ik6.H(owner);
                    w12.G(owner);
                    return Boolean.TRUE;
                }
                case 20:
                    return dc1.c(cc1.CANNOT_COMPUTE_ERASED_BOUND, ((u86) this.this$0).toString());
                case 21:
                    return (List) ((l35) this.this$0).C.getValue();
                case 22: {
                    x35 owner = (x35) this.this$0;
                    int target = owner.A;
                    jc3 current = owner.x;
                    // current advances only while it still equals owner.A; for example, A of 4
                    // with current 4 gives 5, while current 5 is left unchanged.
                    if (target == current.e()) {
                        current.f(current.e() + 1);
                    }
                    return j05.a;
                }
                default:
                    // Also handles every id above 22: it returns an en0 array as long as the sh1
                    // array, with every element null.
                    return new en0[((sh1[]) this.this$0).length];
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves unchanged; the throw here only satisfies the
            // compiler, because sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
