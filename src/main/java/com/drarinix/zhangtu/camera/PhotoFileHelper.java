/*
 * Builds paths for new camera photos and videos, stamps a saved JPEG with GPS position, altitude
 * and capture time through ExifWriter, and registers it in the MediaStore images table. It also
 * rewrites JPEGs of at least 1 MiB with the native JpegTranscoder, turning the pixels by the EXIF
 * rotation and saving the result under a temp directory in the app's external files area. Every
 * member is static and no state is kept between calls. The temp and edit directories are the only
 * shared resources, and each getter creates its directory on demand. writeExifData and
 * insertMediaStore both work on a JPEG that has already been written.
 */
package com.drarinix.zhangtu.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.cache.StorageHelper;
import com.drarinix.zhangtu.camera.exif.ExifRational;
import com.drarinix.zhangtu.camera.exif.ExifTag;
import com.drarinix.zhangtu.camera.exif.ExifWriter;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.nativecode.JpegTranscoder;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PhotoFileHelper {

    /********************************************************** 文件方法  BEGIN **************************************************************************/
    /**
     * 获得输出uri
     *
     * @param type
     * @return
     */
    public static Uri getOutputUri(int type) {
        // Wraps createOutputFile as a file Uri, using the same type codes: 1 for a JPEG photo, 2
        // for an MP4 video.
        return Uri.fromFile(createOutputFile(type));
    }

    /**
     * 创建输出文件。
     *
     * @param type
     * @return
     */
    public static File createOutputFile(int type) {
        // The camera directory comes from StorageHelper and is created here if needed; null is
        // returned when it cannot be created or when type is neither 1 nor 2.
        File mediaStorageDir = StorageHelper.getCameraDir();
        File mediaFile = null;
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return mediaFile;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name has one-second resolution, in the form IMG_yyyyMMdd_HHmmss.jpg, so two requests
        // of the same type within one second get the same path.
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        }

        return mediaFile;
    }
    /********************************************************** 文件方法  END **************************************************************************/

    /********************************************************** Exif BEGIN **************************************************************************/
    /**
     * 将拍照相关信息写入Exif
     *
     * @param path
     * @param timestamp
     * @param latitude
     * @param longitude
     * @param height
     */
    public static void writeExifData(String path, long timestamp, double latitude, double longitude, double height) {
        // Tags are collected in the writer and reach the file only when writeExif runs at the end.
        ExifWriter exifWriter = new ExifWriter();

        // Double.MIN_VALUE is the unknown marker for all three position values; GPS tags are added
        // only when both coordinates are known, so a lone latitude is dropped.
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            exifWriter.addGpsTags(latitude, longitude);
        }

        if (height != Double.MIN_VALUE) {
            // Altitude is rounded to a whole number and stored as n/1, with its reference: 0 above
            // the sea, 1 below it. For example, 12.6 becomes 13/1 and -154 becomes 154/1 below.
            ExifRational rational = new ExifRational(Math.round(Math.abs(height)), 1L);
            // buildTag may return null, in which case the altitude value is skipped but the
            // reference tag below is still set.
            ExifTag tag = exifWriter.buildTag(ExifWriter.TAG_GPS_ALTITUDE, rational);
            if (tag != null) {
                exifWriter.setTag(tag);
            }
            exifWriter.setTagValue(ExifWriter.TAG_GPS_ALTITUDE_REF, height < 0 ? 1 : 0);
        }
        // timestamp is in epoch milliseconds; all three date tags get the same instant, formatted
        // in the device's default time zone.
        Date d = new Date(timestamp);
        exifWriter.addDateTimeStampTag(ExifWriter.TAG_DATE_TIME_ORIGINAL, d.getTime(), TimeZone.getDefault());
        exifWriter.addDateTimeStampTag(ExifWriter.TAG_DATE_TIME_DIGITIZED, d.getTime(), TimeZone.getDefault());
        exifWriter.addDateTimeStampTag(ExifWriter.TAG_DATE_TIME, d.getTime(), TimeZone.getDefault());

        try {
            // A write failure is only logged, and the caller gets no signal.
            exifWriter.writeExif(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入media store
     *
     * @param uri
     * @param timestamp
     * @param latitude
     * @param longitude
     */
    public static void insertMediaStore(Uri uri, long timestamp, double latitude, double longitude) {
        // A null uri is ignored. The Uri must be a file Uri, since its path is used both as the
        // DATA column and to open the file for its dimensions.
        if (uri != null) {
            // DATE_TAKEN is stored in milliseconds while DATE_ADDED and DATE_MODIFIED are in whole
            // seconds, so 12,345 ms becomes 12.
            long dateSeconds = timestamp / 1000;
            // When the file cannot be opened, readImageSize returns {0, 0}, and those zeros are
            // stored as width and height.
            int[] size = readImageSize(uri.getPath());
            String filePath = uri.getPath();
            ContentValues v = new ContentValues();
            ContentResolver resolver = AppContext.getIns().getContentResolver();
            v.put(MediaStore.Images.ImageColumns.DATA, filePath);
            // The full path, not just the file name, is stored as the title, while DISPLAY_NAME
            // gets only the last path segment.
            v.put(MediaStore.Images.ImageColumns.TITLE, filePath);
            v.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, uri.getLastPathSegment());
            v.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timestamp);
            v.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateSeconds);
            v.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateSeconds);
            // Coordinates are written as given; this method makes no Double.MIN_VALUE check.
            v.put(MediaStore.Images.ImageColumns.LATITUDE, latitude);
            v.put(MediaStore.Images.ImageColumns.LONGITUDE, longitude);
            // The MIME type is fixed as JPEG whatever the file's actual format.
            v.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            v.put(MediaStore.Images.ImageColumns.WIDTH, size[0]);
            v.put(MediaStore.Images.ImageColumns.HEIGHT, size[1]);

            // The content Uri returned by insert is discarded.
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
    }
    /********************************************************** Exif END **************************************************************************/
    /********************************************************** 图片转换 BEGIN **************************************************************************/

    /**
     * 清除临时文件夹。
     */
    public static void clearTempFiles() {
        // Deletes only regular files directly inside the temp directory; subdirectories such as
        // edit keep their contents, which clearEditFiles handles. Results of delete are ignored,
        // so a file that cannot be deleted stays without notice.
        File tempDir = PhotoFileHelper.getTempDir();
        if (tempDir != null) {
            // listFiles returns null when the directory cannot be listed, which is why it is
            // checked.
            File[] files = tempDir.listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 是否支持的图片格式
     *
     * @param mimeType
     * @return
     */
    public static boolean isImageMimeType(String mimeType) {
        // Only the exact lower-case strings "image/jpeg" and "image/png" match; null and any other
        // value, such as "image/jpg" or "image/webp", give false.
        return "image/jpeg".equals(mimeType) || "image/png".equals(mimeType);
    }

    /**
     * 清除编辑临时文件夹
     */
    public static void clearEditFiles() {
        // Same top-level-files-only sweep as clearTempFiles, applied to the edit subdirectory;
        // calling getEditDir here also creates that directory if it is missing.
        File tempDir = PhotoFileHelper.getEditDir();
        if (tempDir != null) {
            File[] files = tempDir.listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 获得临时文件夹。
     *
     * @return
     */
    public static File getTempDir() {
        // getExternalFilesDir returns null when external storage is unavailable.
        File file = AppContext.getIns().getExternalFilesDir("temp");

        // The result is null if the path exists but is not a directory, or is missing and mkdirs
        // fails; otherwise the existing or newly created directory is returned.
        if ((file != null) && !(file.exists() && file.isDirectory())
                && !file.mkdirs()) {
            file = null;
        }

        return file;
    }

    /**
     * 获得编辑的临时文件夹
     *
     * @return
     */
    public static File getEditDir() {
        // Returns null when the temp directory is unavailable; the mkdirs result is not checked,
        // so the returned edit directory may still not exist.
        File parentpath = getTempDir();
        File editdir = null;
        if (parentpath != null && parentpath.exists() && parentpath.isDirectory()) {
            editdir = new File(parentpath, "edit");
            if (!editdir.exists()) {
                editdir.mkdirs();
            }
        }
        return editdir;
    }

    /**
     * 如果必要，使用Native代码来对图片进行转换。
     *
     * @param srcUri
     * @return
     */
    public static File transcodeUri(Uri srcUri, int quality) {
        // Passing null as the destination makes transcodeImage write into the temp directory.
        return transcodeImage(srcUri, null, quality);
    }

    public static File transcodeFile(File srcFile, int quality) {
        return transcodeUri(Uri.fromFile(srcFile), quality);
    }

    /**
     * 图片转换。（压缩rotate）
     *
     * @param srcUri
     * @param destDir
     * @return
     */
    public static File transcodeImage(Uri srcUri, File destDir, int quality) {
        // Only files of at least 1 MiB whose content is detected as JPEG are rewritten; anything
        // else, including small JPEGs and PNGs, comes back as the source file itself. On a read or
        // write error the source file is returned, and when no destination was given and no temp
        // directory exists the result is null.
        File result = null;

        if (srcUri != null) {
            File srcFile = new File(srcUri.getPath());

            if (isLargeJpeg(srcFile)) {
                FileInputStream fis = null;
                OutputStream fos = null;
                File destFile;

                try {
                    if (destDir == null) {
                        destDir = PhotoFileHelper.getTempDir();
                    }
                    if (destDir != null) {
                        if (!destDir.exists()) {
                            destDir.mkdirs();
                        }

                        // The output name comes from two hashes of the source path plus the
                        // current time in milliseconds, so it differs on almost every call and the
                        // already-exists branch runs only when a name repeats.
                        destFile = new File(destDir, buildFileName(srcUri.getPath()));

                        if (!destFile.exists()) {
                            try {
                                fis = new FileInputStream(srcFile);

                                ExifWriter exifWriter = new ExifWriter();
                                // An IOException from readExif goes to the handler below, which
                                // makes the source file the result.
                                exifWriter.readExif(srcUri.getPath());

                                List<ExifTag> exifTags = exifWriter.getAllTags();
                                // A missing orientation tag is treated as value 1. The transcoder
                                // rotates the pixels, and the copied tags get orientation 1 so a
                                // viewer does not rotate the image a second time.
                                Integer rotateValue = exifWriter.getTagIntValue(ExifWriter.TAG_ORIENTATION);
                                int rotation = ExifWriter.getRotationForOrientationValue(
                                        ((rotateValue == null) ? Integer.valueOf(1) : rotateValue).shortValue());

                                if (exifTags != null) {
                                    // The source's tags are copied into the writer so they are
                                    // written through the stream from getExifWriterStream; with no
                                    // tags a plain file stream is used and the output carries no
                                    // EXIF.
                                    exifWriter.setTags(exifTags);

                                    //重置orientation。
                                    exifWriter.setTagValue(ExifWriter.TAG_ORIENTATION, (short) 1);
                                    fos = exifWriter.getExifWriterStream(destFile.getAbsolutePath());
                                } else {
                                    fos = new FileOutputStream(destFile);
                                }

                                //转换图片，并保存到新的图片文件。
                                JpegTranscoder.transcodeJpeg(fis, fos, rotation, 6, quality);

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                result = srcFile;
                            } catch (IOException e) {
                                e.printStackTrace();
                                result = srcFile;
                            }
                        } else {
                            //如果新的文件已经存在，则可能之前已经处理过，直接返回结果。
                            result = destFile;
                        }
                    } else {
                        // 没有可用的临时文件夹
                        return result;
                    }
                } finally {
                    // The output is flushed and closed before the input; if closing the output
                    // throws, the method returns result as it stands then: the source file after
                    // an earlier error, otherwise null.
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return result;
                        }
                    }

                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // result is still null here only after a successful transcode, so the new file
                // becomes the result.
                if (result == null) {
                    result = destFile;
                }
            }

            //如果没有处理，直接返回源文件。
            if (result == null) {
                // Covers sources that were not large JPEGs.
                result = srcFile;
            }
        }

        return result;
    }

    /**
     * 指定的文件是否是一个大的JPEG图片。
     *
     * @param file
     * @return
     */
    private static boolean isLargeJpeg(File file) {
        // 1048576 bytes is 1 MiB; the length check runs first, so smaller files are never opened
        // for format detection, and a missing file has length 0 and is rejected.
        boolean result = (file.length() >= 1048576L) &&
                (ImageFormatChecker.getImageFormat(file.getAbsolutePath()) == ImageFormat.JPEG);

        return result;
    }


    /**
     * 构建文件名。
     *
     * @param filePath
     * @return
     */
    private static String buildFileName(String filePath) {
        // Example: "/a/bc" has length 5, so position 2 splits it into "/a" (hash 1554) and "/bc"
        // (hash 48304), giving "155448304" followed by the millisecond clock. Hashes can be
        // negative, so the name may contain '-' signs, and it has no extension.
        int position = filePath.length() / 2;

        String firstHalf = filePath.substring(0, position);
        int firstHashCode = firstHalf.hashCode();

        String secondHalf = filePath.substring(position);
        int secondHashCode = secondHalf.hashCode();

        String fileName = String.valueOf(firstHashCode) + String.valueOf(secondHashCode);
        fileName += System.currentTimeMillis();
        return fileName;
    }

    /**
     * 读取图片大小。
     *
     * @param imagePath
     * @return
     */
    private static int[] readImageSize(String imagePath) {
        // Returns {0, 0} if the file is missing; otherwise width and height come from a
        // bounds-only decode.
        int[] size = new int[2];
        BitmapFactory.Options opts;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(new File(imagePath));
            opts = new BitmapFactory.Options();
            // A bounds-only decode reads the image header without allocating pixels, so
            // decodeStream returns null and the size is read from opts.
            opts.inJustDecodeBounds = true;
            // The Rect argument is the outPadding parameter of decodeStream.
            BitmapFactory.decodeStream(fis, new Rect(0, 0, 0, 0), opts);
            size[0] = opts.outWidth;
            size[1] = opts.outHeight;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return size;
    }


    /**
     * Closes {@code closeable}, ignoring any checked exceptions. Does nothing
     * if {@code closeable} is null.
     */
    public static void closeQuietly(Closeable closeable) {
        // Exceptions other than IOException still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException rethrown) {
            }
        }
    }
    /********************************************************** 图片转换 END **************************************************************************/
}
