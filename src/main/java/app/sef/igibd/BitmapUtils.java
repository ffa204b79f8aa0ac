/*
 * Resizes bitmaps and ImageViews so that one side is fixed and the other keeps the source's aspect
 * ratio. It also rotates bitmaps that are not in portrait. The resource-based helpers decode the
 * drawable only to read its dimensions. The ImageView and size helpers add one pixel after
 * truncating to int.
 */
package app.sef.igibd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BitmapUtils {

    public static Bitmap scaleBitmapByWidth(Context c, int resource, int width) {
        Bitmap _bmp = BitmapFactory.decodeResource(c.getResources(), resource);
        // Example: a 400x100 bitmap scaled to width 1080 gets height 100 * 2.7 = 270. Scaling uses
        // no filtering (false).
        int height = (int) (_bmp.getHeight() * ((double) width / _bmp.getWidth()));
        return Bitmap.createScaledBitmap(_bmp, width, height, false);
    }

    public static Bitmap scaleBitmapByHeight(Context c, int resource, int height) {
        Bitmap _bmp = BitmapFactory.decodeResource(c.getResources(), resource);
        // Example: 400x100 to height 250 gives width 400 * 2.5 = 1000.
        int width = (int) (_bmp.getWidth() * ((double) height / _bmp.getHeight()));
        return Bitmap.createScaledBitmap(_bmp, width, height, false);
    }

    public static Bitmap scaleBitmapByWidth(Bitmap bmp, int width) {
        int height = (int) (bmp.getHeight() * ((double) width / bmp.getWidth()));
        return Bitmap.createScaledBitmap(bmp, width, height, false);
    }

    public static Bitmap scaleBitmapByHeight(Bitmap bmp, int height) {
        int width = (int) (bmp.getWidth() * ((double) height / bmp.getHeight()));
        return Bitmap.createScaledBitmap(bmp, width, height, false);
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        // A bitmap taller than it is wide is returned as it is, without copying. A square or
        // landscape one is redrawn through the rotation matrix with filtering.
        if (source.getHeight() > source.getWidth()) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static ImageView createImageViewByWidth(Context context, int imageRes, int width) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imageRes);
        ImageView retImgView = new ImageView(context);
        // Example: a 720x160 drawable at width 1080 gives 1080 / 720 * 160 = 240, and the
        // increment makes it 241. Because truncated value plus one always exceeds the exact value,
        // the view is never shorter than the true scaled height.
        int height = (int) (((double) width) / bmp.getWidth() * bmp.getHeight());
        ++height;
        retImgView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // The view shows the resource itself; the decoded bitmap is used only for its dimensions.
        retImgView.setImageResource(imageRes);
        return retImgView;
    }

    public static ImageView createImageViewByHeight(Context context, int imageRes, int height) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imageRes);
        ImageView retImgView = new ImageView(context);
        // Example: a 720x160 drawable at height 80 gives 80 / 160 * 720 = 360, then 361 after the
        // increment.
        int width = (int) (((double) height) / bmp.getHeight() * bmp.getWidth());
        ++width;
        retImgView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        retImgView.setImageResource(imageRes);
        return retImgView;
    }

    /**
     * Returns the same height that createImageViewByWidth would give the view, so layouts can
     * reserve that space without creating the view.
     */
    public static int getImageHeight(Context context, int imageRes, int width) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imageRes);
        int height = (int) (((double) width) / bmp.getWidth() * bmp.getHeight());
        ++height;
        return height;
    }

    /**
     * Matches the width createImageViewByHeight computes, including the extra pixel.
     */
    public static int getImageWidth(Context context, int imageRes, int height) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imageRes);
        int width = (int) (((double) height) / bmp.getHeight() * bmp.getWidth());
        ++width;
        return width;
    }


}
