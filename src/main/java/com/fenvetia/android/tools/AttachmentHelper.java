/*
 * Launches the camera, the system picker, a file chooser or the crop screen, each with its own
 * request code, and later turns the matching result into a local file path for upload in getPhoto.
 * Camera shots land in a fixed source file and crops in a fixed output file, both under
 * DCIM/Camera, so getPhoto knows where to look from the request code alone. Processing decodes at
 * half size, rotates by the EXIF orientation and re-encodes as JPEG with falling quality into a
 * new timestamped file. Callers start an action and then pass the same request code back from
 * onActivityResult; checkFile clears leftovers before a new capture.
 */
package com.fenvetia.android.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.garlavan.pic.clip.ClipPictureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 拍照和照片相关操作
 * <p>
 * 启动相机
 * 从图库选择图片，返回图片路径，
 * 	对返回的图片对相关参数进行压缩 ，返回用于上传服务器的图片路径.
 */
@SuppressLint("NewApi")
public class AttachmentHelper {
    
    
    /**
     * Target of the crop screen (see cropImage) and the file that GET_PHOTO_FROM_CROP and
     * checkPicExist read; all paths are resolved once when the class loads.
     */
    private static final String CAMERAOUTPATH = Environment.getExternalStorageDirectory()+"/DCIM/Camera/tmp.png";
    /**
     * Raw camera capture target, also the file behind photoImgUri; getPhoto reads it for
     * GET_PHOTO_FROM_CAMERA.
     */
    private static final String CAMERAOUTPATH_SRC = Environment.getExternalStorageDirectory()+"/DCIM/Camera/tmp_src.png";
    private static final String PHOTODIR = Environment.getExternalStorageDirectory()+"/DCIM/Camera/";
    
    /**
     * getPhoto switches on these codes, so each launcher and its result handling must use the same
     * value.
     */
    public static final int GET_PHOTO_FROM_CAMERA = 0x101;
    public static final int GET_PHOTO_FROM_ALUBM = 0x102;
    public static final int GET_FILE_FROM_SDCARD = 0x103;
    public static final int GET_PHOTO_FROM_CROP = 0x104;
    public static final int GET_PIC_FROM_CUSTOM_GALLERY = 2000;
    
    /** app需要的图片尺寸 */
    public static final int[] CAMERA_IMG_WIDTH_HEIGHT = {720, 405};
    
    
    /**
     * Passed as EXTRA_OUTPUT so the camera app writes its full-size image to CAMERAOUTPATH_SRC
     * rather than returning a thumbnail.
     */
    private static Uri photoImgUri = Uri.fromFile(new File(CAMERAOUTPATH_SRC));
	
	@Deprecated
	public static void openCamera(Activity activity) {
		String outPath = CAMERAOUTPATH_SRC;
		File file = new File(outPath);
		openCamera(activity, file);
	}
	@Deprecated
	private static void openCamera(Activity activity, String outPath) {
		File file = new File(outPath);
		openCamera(activity, file);
	}

	@Deprecated
	private static void openCamera(Activity activity, File outFile) {
		Uri uri = Uri.fromFile(outFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", true);
		try {
			activity.startActivityForResult(intent, GET_PHOTO_FROM_CAMERA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The stale source file is deleted first, so a cancelled capture cannot be mistaken for a new
	 * one when getPhoto reads CAMERAOUTPATH_SRC. A non-null fragment receives the result in its
	 * own onActivityResult; otherwise the activity does.
	 */
	public static void openNewCamera(Activity context , Fragment fragment) {
	    //如果路径下已经有文件，先删除
        File file = new File(CAMERAOUTPATH_SRC);
        if (file.exists()) {
            file.delete();
        }
        
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoImgUri);
        if(fragment != null) {
            fragment.startActivityForResult(intent, GET_PHOTO_FROM_CAMERA);
        }else {
            context.startActivityForResult(intent, GET_PHOTO_FROM_CAMERA);
        }
    }

	public static void cropSpeicialImageUri(Activity context, Fragment fragment, Uri inFileUri) {
	}

    @Deprecated
	public static void openAlubm(Activity activity) {
    	Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoImgUri);
		try {
		    activity.startActivityForResult(intent, GET_PHOTO_FROM_ALUBM);
		} catch (ActivityNotFoundException e) {
		    e.printStackTrace();
		}
	}
	
	@Deprecated
	private static void openAlubm(Fragment fragment) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		try {
			fragment.startActivityForResult(intent, GET_PHOTO_FROM_ALUBM);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	

	
	/**
	 * 在每次打开相机之前，确保不要把之前的图片还留在文件夹里
	 */
	public static void checkFile(){
		// Removing both the crop output and the raw capture means checkPicExist reports false
		// until a new crop is written.
		File file = new File(CAMERAOUTPATH);
	    if (file.exists()) {
			file.delete();
	    }
	    File file1 = new File(CAMERAOUTPATH_SRC);
	    if (file1.exists()) {
	    	file1.delete();
	    }
	}
	
	public static Uri getPhotoImgUri() {
        return photoImgUri;
    }

    /**
	 * 优先用系统自带的，没有才用文件管理器
	 * @param activity
	 */
	public static void openFileManager(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");   
		intent.addCategory(Intent.CATEGORY_OPENABLE);   
		try {    
			// Wrapping the intent in a chooser lets the user pick among all handlers; if none
			// exists the user sees a toast instead.
			activity.startActivityForResult(Intent.createChooser(intent, "选择文件上传"), GET_FILE_FROM_SDCARD); 
		}catch (ActivityNotFoundException e) {    
			Toast.makeText(activity, "请安装文件管理器", Toast.LENGTH_SHORT).show(); 
		}
	 }
	
	

	public static boolean checkPicExist(){
		File file = new File(CAMERAOUTPATH);
	    return file.exists();
	}
	
	
	
	/**
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return 图片路径，用于上传到服务器
	 */
    public static String getPhoto(Activity activity, int requestCode,
            int resultCode, Intent data) {
    	// The path stays empty for GET_FILE_FROM_SDCARD and for any unknown code; resultCode plays
    	// no part in the outcome.
    	String path = "";
		switch (requestCode) {
		case GET_PHOTO_FROM_CAMERA:
			// toFile's path is returned even when decoding or saving threw, so the returned file
			// may not exist.
			File toFile = new File(getCameraOutPath());
			Bitmap bitmap = null;
			try {
				bitmap = getSmallBitmap(CAMERAOUTPATH_SRC);
				int degree = readPictureDegree(CAMERAOUTPATH_SRC);
				bitmap = rotaingImageView(degree, bitmap);
				saveBitmap2file(bitmap, toFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// Only the rotated bitmap is recycled; its bytes are already on disk by this
				// point.
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			path = toFile.getAbsolutePath();
			break;
		case GET_PHOTO_FROM_CROP:
			File srcFile = new File(CAMERAOUTPATH);
			if(LogManager.bDebug) LogManager.i(" -->> 文件原始size为"+srcFile.length());
			// 512 * 1024 = 524288 bytes; a crop of 600000 bytes is re-encoded into a new file,
			// while one of 300000 bytes is returned as is.
			int limitSize = 512 * 1024;	//临界值是512kb
			long size = srcFile.length();;
			if (size > limitSize) {
			    if(LogManager.bDebug) LogManager.i(" -->> 重新裁剪小图");
				toFile = new File(getCameraOutPath());
				bitmap = null;
				try {
					bitmap = getSmallBitmap(CAMERAOUTPATH);
					int degree1 = readPictureDegree(CAMERAOUTPATH);
					if(LogManager.bDebug) LogManager.i(" -->> 旋转角度为" + degree1);
					bitmap = rotaingImageView(degree1, bitmap);
					saveBitmap2file(bitmap, toFile);
					if(LogManager.bDebug) LogManager.i(" -->> 处理后文件大小为"+toFile.length());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally {
					if (bitmap != null) {
						bitmap.recycle();
					}
				}
				path = toFile.getAbsolutePath();
			}else {
				path = srcFile.getAbsolutePath();
			}
			break;
		case GET_PHOTO_FROM_ALUBM:
			// The MediaStore DATA column supplies a file path; when there is no cursor, no such
			// column or no row, the raw Uri path is used instead.
			Uri originalUri = data.getData();// 获取图片的路径：
			String[] proj = { MediaStore.Images.Media.DATA };
			// 查询媒体库中该图片的文件路径
			Cursor cursor = activity.getContentResolver().query(originalUri, proj, null, null, null);
			if(cursor == null) {
				path = originalUri.getPath();
			}else {
				// 获得图片路径所在列的索引值
				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				try {
					// 将光标移至开头
					if (column_index >= 0 && cursor.moveToFirst()) {
						// 最后根据索引值获取图片路径
						path = cursor.getString(column_index);
					} else {
						path = originalUri.getPath();
					}
				} finally {
					cursor.close();
				}
			}
			break;
		case GET_FILE_FROM_SDCARD:
			break;
		}
		return path;
	}
	
	/**
	 * 根据一个路径获取一个bitmap对象
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		// A sample size of 2 halves each dimension, so a 4000x3000 photo decodes to 2000x1500, a
		// quarter of the pixels; decodeFile yields null if the file cannot be decoded.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;		//设置缩放倍数
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * 根据一个路径获取一个bitmap对象
	 * @return
	 */
	public static Bitmap getBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		//设置缩放倍数,0表示 比例为"1:1"
		options.inSampleSize = 0;
		BitmapFactory.decodeFile(filePath, options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * bitmap 保存到硬盘
	 * @param bmp bitmap对象
	 * @param toFile 用于保存文件的file对象
	 * @throws IOException 
	 */
	public static void saveBitmap2file(Bitmap bmp, File toFile) throws IOException {
		// The bytes written are always JPEG, whatever extension toFile carries.
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		int quality = 100;
		// When external storage is not mounted, nothing is written and no error is raised.
		if(Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			if (!toFile.getParentFile().exists()) {
				toFile.getParentFile().mkdirs();
			}
			if (toFile.exists()) {
				toFile.delete();
			}
			ByteArrayOutputStream baos = null;
			FileOutputStream fos = null;
			try {
				baos = new ByteArrayOutputStream();
				bmp.compress(format, quality, baos);// 质量压缩方法，在这里100表示不压缩，把压缩后的数据存放到baos中
				fos = new FileOutputStream(toFile);
				//防止图片过大,这样压缩
				while (baos.toByteArray().length / 1024 > 200) { //循环判断如果压缩后图片是否大于200kb,大于继续压缩
					if(quality <= 10) break;
					baos.reset();// 重置baos即清空baos
					bmp.compress(format, quality, baos);// 这里压缩quality，把压缩后的数据存放到baos中
					quality -= 20;
				}
				fos.write(baos.toByteArray());
			} finally {
				if (fos != null) {
					fos.close();
				}
				if (baos != null){
					baos.close();
				}
			}
		}
	}
	
	/**
	 * Rotating by 90 or 270 swaps width and height in the returned bitmap; the source bitmap is
	 * left as it was.
	 */
	public static Bitmap rotaingImageView(int angle , Bitmap bitmap) {
		//旋转图片 动作
		Matrix matrix = new Matrix();;
        matrix.postRotate(angle);
		
        // 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
	
	/**
     * 读取图片属性：旋转的角度
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String path) {
        // Only the three pure rotation tags map to degrees; a missing tag, a flip tag or a read
        // failure yields 0, which leaves the image unrotated.
        int degree  = 0;
        try {
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
        } catch (IOException e) {
                e.printStackTrace();
        }
        return degree;
    }
	
	/**使用BitmapFactory.Options的inSampleSize参数来缩放
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // This needs outWidth and outHeight already filled in by a bounds decode. For 4000x3000
        // against 720x405 it gives widthRatio round(5.56) = 6 and heightRatio round(7.41) = 7, and
        // returns the smaller value, 6.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    
    /**
     * 返回输出到相机默认路径下时间命名的文件
     */
    private static String getCameraOutPath() {
    	// kk gives hours 1 to 24 and the name has second resolution, so two saves within the same
    	// second share one name and the later one replaces the earlier.
    	return PHOTODIR+ DateFormat.format("yyyy-MM-dd-kk-mm-ss", new Date())+ ".png";
    }
    
    
	/**
	 * 照片裁剪
	 * @param activity
	 */
	public static void cropImage(Activity activity, Fragment fragment, Uri inFileUri, int cropWidth, int cropHeight) {
		// outFilePath is CAMERAOUTPATH, the file getPhoto reads for GET_PHOTO_FROM_CROP; outWidth
		// and outHeight pass the crop frame size.
		Intent intent = new Intent();
		intent.setClass(activity,ClipPictureActivity.class);
		intent.putExtra("picPath", inFileUri);
		intent.putExtra("outFilePath", CAMERAOUTPATH);
		//传递裁剪的框的大小
		intent.putExtra("outWidth", cropWidth);
		intent.putExtra("outHeight", cropHeight);
		if(fragment != null) {
			fragment.startActivityForResult(intent, GET_PHOTO_FROM_CROP);
		}else {
			activity.startActivityForResult(intent, GET_PHOTO_FROM_CROP);
		}
	}

}
