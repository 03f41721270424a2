package miku.htn.msctrial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

class BitmapLoadTask extends AsyncTask {
    private ImageView imageView;
    private String tag;

    /**
     * The view's tag must already be set. It is captured to detect when the view is reused.
     */
    public BitmapLoadTask(ImageView imageView) {
        this.imageView = imageView;
        this.tag = this.imageView.getTag().toString();
    }

    /**
     * Returns 1 if the image fits. Otherwise the shorter side is divided by its matching target
     * and rounded, so 1024x768 into 128x128 gives round(768/128) = 6.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int i, int i2) {
        int i3 = options.outHeight;
        int i4 = options.outWidth;
        if (i3 <= i2 && i4 <= i) {
            return 1;
        }
        if (i4 > i3) {
            i3 = Math.round(((float) i3) / ((float) i2));
        } else {
            i3 = Math.round(((float) i4) / ((float) i));
        }
        return i3;
    }

    public static Bitmap decodeSampledBitmap(String str, int i, int i2) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        options.inSampleSize = calculateInSampleSize(options, i, i2);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(str, options);
    }

    protected Bitmap loadBitmap(String... strArr) {
        Bitmap bitmap = ImageCache.getBitmap(strArr[0]);
        if (bitmap == null) {
            // The cache keeps a 128x128 scaled copy, but this call returns the sampled bitmap.
            bitmap = decodeSampledBitmap(strArr[0], 128, 128);
            if (bitmap != null) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, false);
                ImageCache.putBitmap(strArr[0], scaledBitmap);
            }
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        // The result is dropped if the view was retagged for another path in the meantime.
        if (bitmap != null && this.tag.equals(this.imageView.getTag())) {
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return loadBitmap((String) objArr[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showBitmap((Bitmap) obj);
    }
}
