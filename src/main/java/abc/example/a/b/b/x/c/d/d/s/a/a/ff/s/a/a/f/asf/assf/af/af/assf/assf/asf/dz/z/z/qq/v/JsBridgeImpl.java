/*
 * Subclasses JsBridgeBase without adding members, so it behaves exactly as its parent.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

class JsBridgeImpl
  extends JsBridgeBase
{}
