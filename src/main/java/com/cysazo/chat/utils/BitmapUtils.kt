/*
 * Checks and shrinks image files before use. whMinMaxCheck decodes only a file's bounds and throws
 * FirmException when the shorter side is below min or the longer side is above max. whCompress, on
 * the IO dispatcher, reads the bounds first, picks an integer inSampleSize from the most oversized
 * side, decodes a subsampled Bitmap and hands it to compressImage. compressImage re-encodes that
 * Bitmap as PNG, passes it through Luban and returns the first output file.
 */
package com.cysazo.chat.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cysazo.chat.api.core.FirmException
import com.cysazo.chat.ui.AppCore
import com.cysazo.chat.ui.utils.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.internal.closeQuietly
import top.zibin.luban.InputStreamProvider
import top.zibin.luban.Luban
import top.zibin.luban.io.ArrayPoolProvide

object BitmapUtils {

    /**
     *  图片宽高检查
     * @param file 文件
     * @param min 最小边长限制
     * @param max 最大边长限制
     */
    @JvmStatic
    fun whMinMaxCheck(file: File, min: Int, max: Int) {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeStream loads no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true
        Logger.e("===>${file.path}")
        BitmapFactory.decodeStream(ArrayPoolProvide.getInstance().openInputStream(file.absolutePath), null, options)
        ArrayPoolProvide.getInstance().clearMemory()
        val fileWidth = options.outWidth//获取宽
        val fileHeight = options.outHeight//获取高

        // Example: a 300x2000 image with min 400 fails here, because its shorter side 300 is below
        // 400, before the max check is reached.
        if (min(fileWidth, fileHeight) < min) {
            throw FirmException("图片最小宽高不能小于[$min]像素")
        }

        if (max(fileWidth, fileHeight) > max) {
            throw FirmException("图片最大宽高不能大于[$max]像素")
        }

    }

    /**
     * 文件压缩
     * @param file 需要压缩的文件
     * @param maxWidth 压缩到最大宽度
     * @param maxHeight 压缩到最大高度
     */
    @JvmStatic
    suspend fun whCompress(file: File, maxWidth: Int, maxHeight: Int): File {
        return withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            Logger.e("===>${file.path}")
            BitmapFactory.decodeStream(ArrayPoolProvide.getInstance().openInputStream(file.absolutePath), null, options)
            // Reset so that the second decodeStream call, which reuses the same options, decodes
            // real pixels.
            options.inJustDecodeBounds = false
            val fileWidth = options.outWidth//获取宽
            val fileHeight = options.outHeight//获取高

            // Integer division of the side that exceeds its limit the most by that limit, e.g. a
            // 4000 px wide image with maxWidth 1080 gives 3; a square image is reduced alike.
            val sampleSize = if (fileWidth / maxWidth >= fileHeight / maxHeight && fileWidth > maxWidth) {
                options.outWidth / maxWidth
            } else if (fileHeight > maxHeight) {
                options.outHeight / maxHeight
            } else {
                1
            }

            // Any non-positive result falls back to 1, which decodes at full size.
            options.inSampleSize = if (sampleSize > 0) sampleSize else 1
            var bitmap: Bitmap? = null
            try {
                // The !! turns a null decode result into an exception, which the catch rethrows as
                // FirmException.
                bitmap =
                        BitmapFactory.decodeStream(ArrayPoolProvide.getInstance().openInputStream(file.absolutePath), null, options)!!
            } catch (e: Exception) {
                Logger.e(e)
                throw FirmException("图片压缩失败")
            } finally {
                // Runs on both success and failure, so the pool is cleared after every decode
                // attempt.
                ArrayPoolProvide.getInstance().clearMemory()
            }
            // bitmap cannot be null here, because any failure above has already thrown.
            return@withContext compressImage(file, bitmap!!)
        }
    }

    /**
     * luban 压缩图片
     */
    @JvmStatic
    fun compressImage(file: File, bitmap: Bitmap): File {
        Luban.with(AppCore.app)
                .load(object : InputStreamProvider {
                    // Keeps the last opened stream so that a reopen or close can release it.
                    var isBm: InputStream? = null

                    // Each call re-encodes the bitmap to PNG at quality 100 in memory, so the
                    // whole encoded image is held as a byte array.
                    override fun open(): InputStream {
                        if (isBm != null) {
                            isBm!!.closeQuietly()
                        }
                        val baos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        isBm = ByteArrayInputStream(baos.toByteArray())
                        return isBm!!
                    }

                    override fun close() {
                        if (isBm != null) {
                            isBm!!.closeQuietly()
                        }
                    }

                    // Reports the source file's path, not a path for the PNG bytes returned by
                    // open.
                    override fun getPath(): String {
                        return file.absolutePath
                    }

                    override fun getIndex(): Int {
                        return 0
                    }

                })
                .ignoreBy(100)
                .get()
                .apply {
                    // Takes the first file from Luban's result list; this return exits
                    // compressImage from inside apply.
                    return this[0]
                }
    }

}
