/*
 * Represents one Java crash report file as a Report whose file list holds just that file and whose
 * identifier is the file name before its last dot. Headers copy the caller's map, plus default
 * empty-file headers when the file is zero bytes.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.crashlytics.android.core.Report;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class JavaCrashReport implements Report {
    private final File file;
    private final File[] reportFiles;
    private final Map<String, String> customParams;

    public JavaCrashReport(File file) {
        this(file, Collections.emptyMap());
    }

    public JavaCrashReport(File file, Map<String, String> customParams) {
        this.file = file;
        reportFiles = new File[]{file};
        // Copying lets putAll below work even when the caller passed the immutable
        // Collections.emptyMap.
        this.customParams = new HashMap<>(customParams);
        if (this.file.length() == 0) {
            this.customParams.putAll(DefaultReportParams.EMPTY_FILE_HEADERS);
        }
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public File[] getFiles() {
        return reportFiles;
    }

    @Override
    public String getFileName() {
        return getFile().getName();
    }

    @Override
    public String getIdentifier() {
        String fileName = getFileName();
        // For "abc.1.cls" this yields "abc.1"; a name without a dot throws.
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        return Collections.unmodifiableMap(customParams);
    }

    @Override
    public void remove() {
        Fabric.getLogger().d("CrashlyticsCore", "Removing report at " + file.getPath());
        file.delete();
    }

    @Override
    public Type getType() {
        return Type.JAVA;
    }
}
