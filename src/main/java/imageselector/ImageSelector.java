package imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.tools.ReportLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import appinfo.AppInfoUtil;
import bottommenu.BottomListMenu;
import permission.PermissionState;

/**
 * 选择照片---相机、相册
 */

public class ImageSelector {

  public static final int REQ_ALBUM_ACTIVITY = 100;
  public static final int REQ_CAMERA_ACTIVITY = 101;
  public static final String MIME_IMAGE = "image/*";

  public boolean sduMode = false;
  public Activity activity;
  public Callback callback;
  public int width;
  public int height;
  public int quality;
  public BottomListMenu iconLoader;
  public static final int REQ_ALBUM_PERMISSION = 103;
  public static final int REQ_CAMERA_PERMISSION = 102;
  public Uri cameraUri;
  public String imagePath;

  public ImageSelector(Activity activity, Callback callback, boolean sduMode) {
    // activity is dereferenced throughout with no further checks, so it is required here. callback
    // may be null.
    if (activity == null) {
      throw new InvalidParameterException("the param should not be null");
    }
    this.sduMode = sduMode;
    this.activity = activity;
    this.callback = callback;
  }

  public ImageSelector setOutputSize(int width, int height, int quality) {
    // Values outside these ranges are ignored as a whole, keeping the previous size and quality,
    // which start at 0.
    if (width > 0 && height > 0 && quality > 0 && quality <= 100) {
      this.height = height;
      this.width = width;
      this.quality = quality;
    }
    return this;
  }

  /**
   * 打开相册选取图片
   **/
  public final void openAlbum() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType(MIME_IMAGE);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    // Only launches when some activity can handle the intent; otherwise the call does nothing and
    // no result will arrive.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.startActivityForResult(intent, REQ_ALBUM_ACTIVITY);
    }
  }

  /**
   * 处理相册返回结果
   **/
  public void onAlbumResult(int req, int res, Intent data) {
    if (res == Activity.RESULT_OK && data != null
        && data.getData() != null) {
      final Uri uri = data.getData();
      if (uri != null) {
        String mimeType = CommonUtil
            .getMimeType(activity,
                uri);
        // Rejects non-image content even though the picker was asked for images, since the
        // returned URI may have any type.
        if (mimeType != null && mimeType.startsWith("image/")) {
          deliverImage(uri);
        } else {
          ReportLog.warn("ReportJoey", "No Choosing a image uri:%s", uri);
        }
      }
    }
  }

  public ImageSelector withCameraUri(Uri cameraUri) {
    this.cameraUri = cameraUri;
    return this;
  }

  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Notifies the shared permission state before the request code is checked, so it runs for
    // every code.
    PermissionState.INSTANCE.onPermissionResult();
    if (requestCode == REQ_CAMERA_PERMISSION) {
      if (grantResults.length > 0) {
        boolean isAllGranted = true;
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            isAllGranted = false;
            permissionList.add(permissions[i]);
          }
        }
        // The action is retried only when every requested permission was granted; on a denial
        // nothing happens and the collected list goes unused.
        if (isAllGranted) {
          openCamera(activity);
        }
      }
    } else if (requestCode == REQ_ALBUM_PERMISSION) {
      if (grantResults.length > 0) {
        boolean isAllGranted = true;
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            isAllGranted = false;
            permissionList.add(permissions[i]);
          }
        }
        if (isAllGranted) {
          openAlbum();
        }
      }
    }
  }

  public final void showAvatarMenu() {
    if (iconLoader == null) {
      iconLoader = new BottomListMenu(activity,
          activity.findViewById(android.R.id.content),
          activity.getResources().getStringArray(R.array.avatar_menu), sduMode);
      iconLoader
          .setItemSelectListener(new BottomListMenu.ItemSelectListener() {
            @Override
            public void onItemSelected(int which) {
              // Menu position 0 is the camera and 1 is the album, matching startAvatarAction.
              if (which == 0) {
                startAvatarAction(0);
              } else if (which == 1) {
                startAvatarAction(1);
              }
            }
          });
    }
    iconLoader.show();
  }

  /**
   * 计算inSampleSize
   *
   * @param options 已读取图片边界的选项
   * @param MaxSize 最大边的大小，-1 表示不限制
   * @param MaxPix 最大像素值，-1 表示不限制
   */
  public final int calculateInSampleSize(BitmapFactory.Options options, int MaxSize, int MaxPix) {
    // Raw height and width of image
    int inSampleSize;
    double width = options.outWidth;
    double height = options.outHeight;
    int initialSize;
    if (MaxPix == -1) {
      initialSize = 1;
    } else {
      // Take the root of how many times the pixel budget the image exceeds, since a sample size
      // shrinks both sides. For example, 4000x3000 against a budget of 1,000,000 pixels gives
      // ceil(sqrt(12)) = 4.
      initialSize = (int) Math.ceil(Math.sqrt(width * height / MaxPix));
    }

    int roundedSize;
    if (MaxSize == -1) {
      // With no edge limit, 128 acts as a ceiling large enough that a pixel-based initialSize
      // below it wins in the next branch.
      roundedSize = 128;
    } else {
      // Floor of the smaller ratio, so the result may be 0 when the image is already smaller than
      // MaxSize on one edge.
      roundedSize = (int) Math.min(Math.floor(width / MaxSize), Math.floor(height / MaxSize));
    }

    // The larger of the two candidates is kept, so both the pixel limit and the edge limit are
    // met.
    if (roundedSize < initialSize) {
      inSampleSize = initialSize;
    } else {
      // Both limits off means no downsampling at all.
      if (MaxPix == -1 && MaxSize == -1) {
        inSampleSize = 1;
      } else {
        if (MaxSize == -1) {
          inSampleSize = initialSize;
        } else {
          inSampleSize = roundedSize;
        }
      }
    }
    return inSampleSize;
  }

  /**
   * 将计算出的inSampleSize向上取整：不超过8时取2的幂，否则取8的倍数
   */
  public final int computeRoundedSampleSize(BitmapFactory.Options option, int MaxSize,
                                       int MaxPix) {
    int inSampleSize = calculateInSampleSize(option, MaxSize, MaxPix);
    int roundedSize;
    // Up to 8, round up to the next power of two: 3 becomes 4, 5 becomes 8, and 0 or 1 stays 1.
    if (inSampleSize <= 8) {
      roundedSize = 1;
      while (roundedSize < inSampleSize) {
        roundedSize <<= 1;
      }
    } else {
      // Above 8, round up to a multiple of 8: 9 becomes 16, 17 becomes 24.
      roundedSize = (inSampleSize + 7) / 8 * 8;
    }

    return roundedSize;
  }

  /**
   * 根据所有的参数来缩放合适的图片大小(原始图片,先把边界读取出来，然后在根据算法调整读取的sample大小)
   */
  public final Bitmap decodeSampledBitmap(Uri uri) {
    Bitmap bitmap = null;
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first pass reads only the dimensions into options and returns no bitmap, so no pixel
      // memory is allocated.
      options.inJustDecodeBounds = true;

      // The stream must be opened again for the second decode, because this pass consumes it.
      BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri),
          null,
          options);

      if (options.outHeight > 0 && options.outWidth > 0) {
        // No edge limit and a pixel budget of width * height from setOutputSize. If setOutputSize
        // was never accepted, that budget is 0.
        int scale = computeRoundedSampleSize(options, -1, height * width);
        options.inSampleSize = scale;
      } else if (uri != null) {
        //根据文件大小来估算sample
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
          path = CommonUtil.getRealPath(uri,
              activity.getContentResolver());
        }
        if (TextUtils.isEmpty(path)) {

          ReportLog.warn("ReportJoey",
              "resizeImageIfNecessary null bitmap.");
          return null;
        }
        File file = new File(path);
        // When bounds cannot be read, estimate from file size, about one sample step per 200 KB.
        // Files under 200 KB give 0, which the decoder treats as 1.
        options.inSampleSize = (int) (file.length() / 204800L);
      }

      // Must be reset, or the second decode would again return only bounds.
      options.inJustDecodeBounds = false;

      bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri),
          null, options);
    } catch (Exception e) {
      recycleBitmap(bitmap);
      ReportLog.error("ReportJoey", e,
          "resizeImageIfNecessary.");
    } finally {
      // Runs on every path, including the early null return, so a captured camera file is deleted
      // once it has been read or has failed.
      clearCameraUri();
    }
    return bitmap;
  }

  public final void clearCameraUri() {
    if (cameraUri != null) {
      // Deletes by the URI path. For a FileProvider URI this is the provider path, not necessarily
      // the real file path.
      deleteFile(new File(cameraUri.getPath()));
      cameraUri = null;
    }
  }

  public final void deleteFile(File outputImage) {
    if (outputImage != null) {
      outputImage.delete();
    }
  }

  //回收Bitmap内存
  public final void recycleBitmap(Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  public final String encodeBitmap(Bitmap bitmap) {
    String base64 = "";
    if (bitmap != null) {
      ByteArrayOutputStream bot = new ByteArrayOutputStream();
      // quality is 0 unless setOutputSize accepted values, which gives the lowest JPEG quality.
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bot);
      base64 = toBase64(bot.toByteArray());
    }
    return base64;
  }

  public final void openCamera(@NonNull final Activity context) {

    if (CommonUtil.hasPermission(context, Manifest.permission.CAMERA)) {
      //去拍照
      File outputImage = CommonUtil.createImageFile(activity);

      Intent intentf = new Intent("android.media.action.IMAGE_CAPTURE");
      String authorityRef = "";
      // Choice of FileProvider authority: the sdu host package with its own image file, the
      // standalone report app id, or the host package plus a suffix. In sduMode under any other
      // package, authorityRef stays empty and getUriForFile throws, which ends the method.
      if (sduMode
          && AppInfoUtil.getPackageName(activity.getApplicationContext())
          .equalsIgnoreCase("com.sdu.didi.gsui")) {
        outputImage = CommonUtil.createSduImageFile(activity);
        authorityRef = "com.sdu.didi.gsui.fileprovider";
      } else if (AppInfoUtil
          .getAppId(activity.getApplicationContext()).
              equalsIgnoreCase(
                  "com.didi.sdk.onekey_report")) {
        authorityRef = "com.didi.sdk.keyreport.fileprovider";
      } else if (!sduMode) {
        authorityRef =
            AppInfoUtil.getPackageName(activity.getApplicationContext())
                + ".com.didi.sdk.fileprovider";
      }
      try {
        cameraUri = FileProvider
            .getUriForFile(activity
                    .getApplicationContext(),
                authorityRef, outputImage);
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }

      if (intentf.resolveActivity(activity.getPackageManager()) != null) {
        if (cameraUri != null) {
          // The camera app writes the full photo to this URI, which is why onCameraResult reads
          // cameraUri instead of the returned intent.
          intentf.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
          activity.startActivityForResult(intentf, REQ_CAMERA_ACTIVITY);
        }
      } else {
        // No camera app can handle the intent, so the provider file prepared for it is removed.
        clearCameraUri();
      }
    } else {
      if (ActivityCompat
          .shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
        // This request uses code 1024, not REQ_CAMERA_PERMISSION, so onRequestPermissionsResult
        // will not reopen the camera for it.
        ActivityCompat
            .requestPermissions(context, new String[] { Manifest.permission.CAMERA },
                1024);
      } else {
        Toast.makeText(context, context.getString(R.string.report_more_address_permission_camera),
            Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * 处理拍摄返回结果
   **/
  public void onCameraResult(int req, int res, Intent data) {
    // Cancel or failure deletes the pending capture file.
    if (res == Activity.RESULT_OK && cameraUri != null) {
      deliverImage(cameraUri);
    } else {
      clearCameraUri();
    }
  }

  public final void deliverImage(final Uri target) {
    Bitmap bitmap = decodeSampledBitmap(target);

    if (callback != null) {
      // The bitmap may be null when decoding failed; the callback receives it either way.
      callback.onImageReady(bitmap);
    }
    if (bitmap == null) {
      Toast.makeText(activity, activity.getString(R.string.report_more_address_permission_sdcard_write), Toast.LENGTH_LONG).show();
    }
  }

  public Uri getCameraUri() {
    return cameraUri;
  }

  public void onAvatarClick() {
    showAvatarMenu();
  }

  /**
   * Result callback
   **/
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQ_ALBUM_ACTIVITY:
        onAlbumResult(requestCode, resultCode, data);
        break;
      case REQ_CAMERA_ACTIVITY:
        onCameraResult(requestCode, resultCode, data);
        break;
    }
  }

  public final void startAvatarAction(int action) {
    if (activity == null) {
      return;
    }
    // Only the camera permission is checked, so action 1 (the album) always opens directly.
    boolean granted = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    List<String> permissionList = new ArrayList<>();
    if (action == 0 && !granted) {
      permissionList.add(Manifest.permission.CAMERA);
    }
    String[] permission =
        permissionList.size() > 0 ? permissionList.toArray(new String[permissionList.size()])
            : null;
    if (permission != null && permission.length > 0) {
      ActivityCompat.requestPermissions(activity, permission, REQ_CAMERA_PERMISSION);
    } else {
      if (action == 0) {
        openCamera(activity);
      } else if (action == 1) {
        openAlbum();
      }
    }
  }

  /**
   * Receives the selected image
   **/
  public interface Callback {

    int RESULT_CODE_ERROR = 1;

    void onError(int errCode);

    //Bitmap load successfully
    void onImageReady(Bitmap bitmap);
  }

  public String getImagePath() {
    return this.imagePath;
  }

  /**
   * 清除已选图片：通知回调、删除压缩文件和拍照文件
   */
  public boolean reset() {
    Callback callback = this.callback;
    if (callback != null) {
      // A null image tells the callback that the selection was cleared.
      callback.onImageReady(null);
    }
    CommonUtil.deleteFile(imagePath);
    imagePath = null;
    clearCameraUri();
    return true;
  }

  public static String setImagePath(ImageSelector selectImage, String imagePath) {
    selectImage.imagePath = imagePath;
    return imagePath;
  }

  public static void handleAvatarChoice(ImageSelector selectImage, int choice) {
    selectImage.startAvatarAction(choice);
  }

  public String toBase64(byte[] data) {
    if (data != null && data.length > 0) {
      try {
        String value = Base64.encodeToString(data, Base64.NO_WRAP);
        return value;
      } catch (Exception e) {
      }
    }
    return "";
  }

  /**
   * 异步压缩并且保存，保证主线程无阻塞
   */
  public final void saveCompressedCopy(final Uri uri, final Bitmap bitmap) {
    if (uri == null || bitmap == null || bitmap.isRecycled()) {
      return;
    }

    // Compression and EXIF copying run off the calling thread; imagePath is set from this
    // background thread when it finishes, or left unchanged if no file name is found.
    new Thread(new Runnable() {
      @Override
      public void run() {
        String fileNameWithExtension = "";
        // path is used only for non-content URIs, where the file name is the text after the last
        // separator.
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
          fileNameWithExtension = CommonUtil.getFileName(
              uri,
              activity.getContentResolver());
        } else {
          fileNameWithExtension = path.substring(path.lastIndexOf(File.separator) + 1);
        }
        if (TextUtils.isEmpty(fileNameWithExtension)) {
          ReportLog
              .warn("ReportJoey", "fileNameWithExtension empty!");
          return;
        }
        //压缩图片
        String compressFilePath = CommonUtil
            .compressImage(activity,
                fileNameWithExtension,
                bitmap);
        ReportLog
            .info("ReportJoey", "Compress Image, compressFilePath:%s",
                compressFilePath);
        try {
          String sourceFilePath = CommonUtil
              .getRealPath(uri,
                  activity.getContentResolver());
          // Only GPS latitude and longitude are copied to the compressed file. Any failure, such
          // as having no real path, silently skips the copy but still records the compressed path.
          ExifInterface sourceExif = new ExifInterface(sourceFilePath);
          String latitude = sourceExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
          String longitude = sourceExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
          if (longitude != null && latitude != null) {
            ExifInterface exif = new ExifInterface(compressFilePath);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitude);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitude);
            exif.saveAttributes();
          }
        } catch (Exception e) {
        }
        //保存压缩之后的图片的地址
        setImagePath(ImageSelector.this, compressFilePath);
      }
    }).start();
  }

  public static Activity getActivity(ImageSelector selectImage) {
    return selectImage.activity;
  }

}
