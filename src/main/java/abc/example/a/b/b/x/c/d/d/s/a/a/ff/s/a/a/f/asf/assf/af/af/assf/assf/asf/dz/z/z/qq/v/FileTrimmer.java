package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Utility to delete files from a directory until only a given number remain.
 */
final class FileTrimmer {
    private static final FilenameFilter ACCEPT_ALL_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return true;
        }
    };

    /**
     * Trims all files in the directory.
     *
     * @param directory The directory to trim.
     * @param maxRetainedFiles The number of files that will remain after trimming.
     * @param comparator defines the order in which the files are sorted.
     * @return The number of files remaining after trimming.
     */
    static int trimFiles(File directory, int maxRetainedFiles, Comparator<File> comparator) {
        return trimFiles(directory, ACCEPT_ALL_FILTER, maxRetainedFiles, comparator);
    }

    /**
     * Trim the files in the directory based on the supplied Comparator as a
     * measure of sorting order.
     * <p/>
     * The filter selects which files should be included in the trimming.
     * Filtered files that are not included are not counted in the total.
     * <p/>
     * Files are deleted from the start of the sorted order until no more than
     * maxRetainedFiles are counted. The files last in that order are kept.
     *
     * @param directory The directory to trim.
     * @param filenameFilter FilenameFilter to determine which files to consider.
     * @param maxRetainedFiles The number of files that will remain after trimming.
     * @param comparator defines the order in which the files are sorted.
     * @return The number of files remaining after trimming. Will be
     *         maxRetainedFiles or less.
     */
    static int trimFiles(File directory, FilenameFilter filenameFilter, int maxRetainedFiles, Comparator<File> comparator) {
        int numRetainedFiles = 0;
        File[] files = directory.listFiles(filenameFilter);

        // listFiles returns null when the directory is missing or unreadable. In that case nothing
        // is deleted and 0 is returned.
        if (files != null) {
            numRetainedFiles = files.length;
            Arrays.sort(files, comparator);
            // Deletes from the front of the sorted order, so the comparator decides which files
            // are kept. For example, with 7 files and maxRetainedFiles 5, the first two are
            // deleted and 5 is returned. A negative maxRetainedFiles deletes every file.
            for (File f : files) {
                if (numRetainedFiles <= maxRetainedFiles) {
                    break;
                }
                f.delete();
                // The count drops even when delete fails, so the return value counts attempted
                // deletions, not confirmed ones.
                numRetainedFiles--;
            }
        }
        return numRetainedFiles;
    }
}
