/*
 * Subclass of com.igexin.push.b.d that keeps the h it was built with; a() makes three access calls
 * on h.a() using field d with tags 2, 1 and 0x14, then calls owner.f().
 */
package com.igexin.push.core.c;

class aa extends com.igexin.push.b.d {
    final h owner;

    aa(h hVar) {
        super();
        this.owner = hVar;
    }

    @Override
    public void a() {
        h instance = h.a();
        h.access$10200(instance, this.d, 2, com.igexin.push.core.f.y);
        h.access$11600(instance, this.d, 1,
                h.access$11800(owner, String.valueOf(com.igexin.push.core.f.q_2)));
        h.access$11600(instance, this.d, 0x14,
                h.access$11800(owner, com.igexin.push.core.f.r));
        owner.f();
    }
}
