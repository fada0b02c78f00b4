/*
 * Encodes text as a QR bitmap with ZXing, draws an optional logo at its centre and writes it as a
 * PNG file. Error correction level H lets the code still scan with the logo covering part of it.
 */
package com.pribevan.xsb_live.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.File
import java.io.FileOutputStream

/**
 * 二维码
 */
object QrUtils {
    /**
     * 生成带 logo 的二维码并存为 PNG，成功返回 true
     */
    @JvmStatic
    fun createQrImage(content: String, width: Int, height: Int, logo: Bitmap?, filePath: String): Boolean {
        // The result is what compress returns; any exception gives false.
        return try {
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, EncodeHintType.MARGIN to 1)
            // ZXing scales the matrix to width × height, with a quiet zone of one module from the
            // MARGIN hint.
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Each pixel is set one at a time: a 400 × 400 code takes 160,000 setPixel calls.
            for (y in 0 until height) for (x in 0 until width) bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            // Centred by offset: with width 400 and a logo 80 wide, the logo's left edge is at
            // 160.
            logo?.let { Canvas(bitmap).drawBitmap(it, (width - it.width) / 2f, (height - it.height) / 2f, null) }
            // use closes the stream, even if compress throws.
            FileOutputStream(File(filePath)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            false
        }
    }
}
