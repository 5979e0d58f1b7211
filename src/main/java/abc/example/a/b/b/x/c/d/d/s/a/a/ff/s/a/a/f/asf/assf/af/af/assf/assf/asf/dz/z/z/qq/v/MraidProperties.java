/*
 * Names MRAID orientation and resize property keys; toString returns the key text, so OFFSET_X
 * prints "offsetX", whereas name() would give "OFFSET_X".
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public class MraidProperties {
    public static enum OrientationProperty {
        ALLOW_ORIENTATION_CHANGE("allowOrientationChange"),
        FORCE_ORIENTATION("forceOrientation");

        String value;

        OrientationProperty(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
    public static enum ResizeProperty {
        WIDTH("width"),
        HEIGHT("height"),
        OFFSET_X("offsetX"),
        OFFSET_Y("offsetY"),
        CUSTOM_CLOSE_POSITION("customClosePosition");

        String value;

        ResizeProperty(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
