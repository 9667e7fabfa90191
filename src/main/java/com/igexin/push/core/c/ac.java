/*
 * Subclass of com.igexin.push.b.d whose a() passes tag 1 the EncryptUtils-encrypted bytes of
 * f.q_2's string form and tag 20 a value from owner, then calls util.f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class ac extends com.igexin.push.b.d {
    final h owner;

    ac(h hVar) {
        super();
        this.owner = hVar;
    }

    @Override
    public void a() {
        h.access$11600(h.a(), this.d, 1,
                EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.q_2).getBytes()));
        h.access$11600(h.a(), this.d, 20,
                h.access$11800(owner, com.igexin.push.core.f.r));
        com.igexin.push.util.f.a();
    }
}
