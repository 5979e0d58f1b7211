/*
 * Callback through which NetworkHandler delivers a request's WebServiceResult.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

interface ResponseListener {

    void onResponse(WebServiceResult response);
}
