/*
 * Downloads an image from a URL on an AsyncTask worker thread and saves it as a PNG in the
 * device's shared Pictures directory. If fetching, decoding or writing fails, the error is
 * reported back to the ad's MRAID script as an error event with action "storepicture". When the
 * task finishes, a toast is shown on the main thread.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.elmelia.ads.lw.ElmeliaLogger;
import com.elmelia.ads.lw.mraid.ELMELIAMraidView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public class ImageDownloadTask extends AsyncTask<Void, Void, Void> {
    private String url;
    private ELMELIAMraidView mraidView;
    private Context context;

    public ImageDownloadTask(Context context, ELMELIAMraidView mraidView, String url) {
        this.context = context;
        this.mraidView = mraidView;
        this.url = url;
    }


    private void saveBitmap(Bitmap bitmap) throws IOException {
        // The file name joins the app package name, the current time as printed by Date.toString,
        // and a .png suffix.
        String fileName = context.getPackageName() + new Date().toString() + ".png";
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path ,fileName);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ElmeliaLogger.d("MraidImageDownloader", "Image Downloaded Path..."+path.getPath());
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            URL urls = new URL(url);
            HttpURLConnection connection;
            if (urls.toString().startsWith("http"))
                connection = (HttpURLConnection) urls.openConnection();
            else
                connection = (HttpsURLConnection) urls.openConnection();

            // Both timeouts are 10 seconds, so an unresponsive server ends in an IOException
            // instead of blocking the worker.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            Bitmap image = BitmapFactory.decodeStream(connection.getInputStream());
            // BitmapFactory returns null for data it cannot decode; turning that into an
            // IOException sends it to the same error event as network failures.
            if (image == null)
                throw new IOException("Could not decode image");
            saveBitmap(image);
        } catch (IOException e) {
            ElmeliaLogger.e("MraidImageDownloader", "Exception..." + e);
            MraidUtility.triggerErrorEvent(mraidView, e.getMessage(), "storepicture");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showSavedMessage(result);
    }

    protected void showSavedMessage(Void result){

        super.onPostExecute(result);
        Toast.makeText(context, "Image has been saved...", Toast.LENGTH_LONG).show();
    }



}
