/*
 * Holds two identifiers fixed at construction and renders them for logs as "installationId=…,
 * advertisingId=…"; a null identifier prints as the word null.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Identifies the installation an analytics event comes from.
 */
class EventMetadata {
    public final String installationId;
    public final String advertisingId;

    EventMetadata(String installationId, String advertisingId) {
        this.installationId = installationId;
        this.advertisingId = advertisingId;
    }

    @Override
    public String toString() {
        return "installationId=" + installationId + ", advertisingId=" + advertisingId;
    }
}
