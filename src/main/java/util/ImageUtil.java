package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    public static final int PIC_WIDTH_DEFAULT=1080;

    public static final int PIC_HEIGHT_DEFAULT=720;

    /**
     * Returns outputFile when the image was written, or null (after deleting the file) when
     * decoding or writing failed.
     */
    public static File saveCompressedImage(Context context,byte[] date,int rotation,File outputFile){
        FileOutputStream fos=null;
        ByteArrayOutputStream baos=null;
        Bitmap decodedBitmap=null;
        boolean failed=false;
        try{
            fos=new FileOutputStream(outputFile);
            // Yields null for undecodable bytes, and the following getWidth then throws into the
            // catch below.
            decodedBitmap=BitmapFactory.decodeByteArray(date,0,date.length);
            final int originalWidth=decodedBitmap.getWidth();
            final int originalHeight=decodedBitmap.getHeight();
            // Scales only above 1080 x 720 pixels, fitting the image inside 1080 x 720 (or
            // 720 x 1080 for portrait) while keeping the original aspect ratio.
            if(originalWidth*originalHeight>PIC_WIDTH_DEFAULT*PIC_HEIGHT_DEFAULT){
                //scale
                int picWidth=PIC_HEIGHT_DEFAULT,picHeight=PIC_WIDTH_DEFAULT;
                if(originalWidth>=originalHeight){
                    picWidth=PIC_WIDTH_DEFAULT;
                    picHeight=PIC_HEIGHT_DEFAULT;
                }
                float scale=Math.min((float)picWidth/originalWidth,(float)picHeight/originalHeight);
                picWidth=Math.max(1,Math.round(originalWidth*scale));
                picHeight=Math.max(1,Math.round(originalHeight*scale));
                Bitmap newBitmap=Bitmap.createScaledBitmap(decodedBitmap,picWidth,picHeight,false);
                // The old bitmap is freed only when a distinct copy was made, so a shared instance
                // is never recycled while still in use.
                if(newBitmap!=null && newBitmap!=decodedBitmap){
                    decodedBitmap.recycle();
                    decodedBitmap=newBitmap;
                }
            }
            //rotate
            decodedBitmap=BitmapUtil.rotate(decodedBitmap,rotation);
            baos=new ByteArrayOutputStream();
            // JPEG at quality 75, buffered in memory before one write to the file.
            decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            fos.write(baos.toByteArray());
        }catch (Exception e){
            failed=true;
            e.printStackTrace();
        }finally {
            if(fos!=null){
                try{
                    fos.close();
                }catch (IOException e){
                    failed=true;
                    e.printStackTrace();
                }
            }
            if(baos!=null){
                try{
                    baos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            // Frees the last bitmap on every path, so it must not be used after this method.
            if(decodedBitmap!=null && !decodedBitmap.isRecycled()){
                try{
                    decodedBitmap.recycle();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        if(failed){
            outputFile.delete();
            return null;
        }
        return outputFile;
    }
}
