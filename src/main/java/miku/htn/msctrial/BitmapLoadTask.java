/*
 * Loads album art in the background. doInBackground takes a path and checks ImageCache; on a miss
 * it decodes a downsampled bitmap and caches a 128x128 copy. onPostExecute sets the result on the
 * ImageView only if the view's tag still equals the tag read at construction.
 */
package miku.htn.msctrial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

class BitmapLoadTask extends AsyncTask {
    private ImageView imageView;
    private String tag;

    public BitmapLoadTask(ImageView imageView) {
        this.imageView = imageView;
        // The view's tag must already be set when the task is built, because it is read here.
        this.tag = this.imageView.getTag().toString();
    }

    /**
     * Samples by the shorter side: a 1000x500 image at 128x128 gives round(500/128)=4, and a
     * 300x600 one gives round(300/128)=2. An image within bounds gives 1, while a 200x50 one gives
     * 0, which BitmapFactory treats as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }
        if (width > height) {
            return Math.round(((float) height) / ((float) reqHeight));
        } else {
            return Math.round(((float) width) / ((float) reqWidth));
        }
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options; the second decodes pixels at the chosen
        // sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    protected Bitmap loadBitmap(String... paths) {
        Bitmap bitmap = ImageCache.getBitmap(paths[0]);
        if (bitmap == null) {
            bitmap = decodeSampledBitmap(paths[0], 128, 128);
            if (bitmap != null) {
                // The cache gets the 128x128 copy, while this call returns the sampled bitmap as
                // decoded.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, false);
                ImageCache.putBitmap(paths[0], scaledBitmap);
            }
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        // A different tag means the view was pointed at another image in the meantime, so this
        // result is dropped.
        if (bitmap != null && this.tag.equals(this.imageView.getTag())) {
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadBitmap((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }
}
