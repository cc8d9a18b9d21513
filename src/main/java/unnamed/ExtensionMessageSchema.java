/*
 * Schema object for messages whose extra data lives in the unknown-field set zzt. Equality,
 * hashing and serialized size are computed from zzt alone, and merging is delegated to bw7.s. b()
 * returns a message derived from messageState, either through n() or through a builder obtained
 * with s(5, null).
 */
package unnamed;

public final class ExtensionMessageSchema implements aw7 {
    public final p65 schemaSource;
    public final ut7 messageState;

    public ExtensionMessageSchema(p65 schemaSource, ut7 messageState) {
        k07 registry = ku7.a;
        this.schemaSource = schemaSource;
        this.messageState = messageState;
    }

    @Override
    public final pu7 b() {
        ut7 state = this.messageState;
        if (state instanceof pu7) {
            return ((pu7) state).n();
        }
        nu7 builder = (nu7) ((pu7) state).s(5, null);
        // When builder.r.r() is true, the vv7.c schema for the message's class is run over the
        // message and j() is called on it before it is returned.
        if (builder.r.r()) {
            pu7 message = builder.r;
            message.getClass();
            vv7.c.a(message.getClass()).a(message);
            message.j();
        }
        return builder.r;
    }

    @Override
    public final void a(Object obj) {
        this.schemaSource.getClass();
        pu7 message = (pu7) obj;
        jw7 unknownFields = message.zzt;
        if (unknownFields.e) {
            unknownFields.e = false;
        }
        k07 registry = ku7.a;
        throw eq0.h(obj);
    }

    @Override
    public final boolean h(pu7 message, pu7 other) {
        if (!message.zzt.equals(other.zzt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int j(pu7 message) {
        return message.zzt.hashCode();
    }

    @Override
    public final boolean g(Object obj) {
        throw eq0.h(obj);
    }

    @Override
    public final void c(Object target, Object source) {
        bw7.s(target, source);
    }

    @Override
    public final int d(pu7 message) {
        jw7 unknownFields = message.zzt;
        int cachedSize = unknownFields.d;
        // d caches the computed size, with -1 meaning not yet computed, so the loop runs once and
        // later calls return the stored total until d is reset.
        if (cachedSize != -1) {
            return cachedSize;
        }
        int total = 0;
        for (int index = 0; index < unknownFields.a; index++) {
            // Shifting off the low three bits of the stored tag gives the field number; for
            // example, tag 80 gives field 10.
            int fieldNumber = unknownFields.b[index] >>> 3;
            bu7 value = (bu7) unknownFields.c[index];
            int itemTagSize = hu7.b(8);
            int typeIdTagSize = hu7.b(16);
            int typeIdSize = hu7.b(fieldNumber) + typeIdTagSize;
            int messageTagSize = hu7.b(24);
            int valueSize = value.s();
            // Each entry adds itemTagSize twice, the type-id tag size plus hu7.b of the field
            // number, and cz4.e applied to the value size and the message tag size.
            total += itemTagSize + itemTagSize + typeIdSize + cz4.e(valueSize, valueSize, messageTagSize);
        }
        unknownFields.d = total;
        return total;
    }

    @Override
    public final void e(Object obj, byte[] bytes, int offset, int limit, gi7 registers) {
        pu7 message = (pu7) obj;
        if (message.zzt == jw7.f) {
            message.zzt = jw7.b();
        }
        throw eq0.h(obj);
    }

    @Override
    public final void f(Object obj, jc0 reader, ju7 registry) {
        this.schemaSource.getClass();
        p65.s(obj);
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void i(Object obj, q46 writer) {
        throw eq0.h(obj);
    }
}
