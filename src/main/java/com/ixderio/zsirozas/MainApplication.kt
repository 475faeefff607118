/*
 * Starts the Mobile Ads SDK, then reads the asset data1.zip into memory and decodes 34
 * back-to-back byte slices from it into the shared bitmaps array, taking the start offset and each
 * slice length from CodeTable values.
 */
package com.ixderio.zsirozas

import android.app.Application
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.RemoteException
import app.data.tables.CodeTable
import com.google.android.gms.ads.MobileAds
import java.io.IOException
import java.util.Objects

class MainApplication : Application() {
    /**
     * Holds the 34 decoded images once onCreate has run; stays null if the asset could not be
     * read.
     */
    var bitmaps:Array<Bitmap?>? = null
    override fun onCreate() {
        super.onCreate()
        // Mobile Ads SDK initialization
        val callback = NoOpCallback
        MobileAds.initialize(this, callback)
        val assets: AssetManager =assets
        val codeTable = CodeTable()
        if((applicationContext as MainApplication).bitmaps==null){
            // Slice i begins where slice i-1 ended, and its byte length is values[7 + i].
            var offset=codeTable.values[4]-22
            var data: ByteArray? = null
            var h = 7
            try {
                val `is` = assets.open("data1.zip")
                data = ByteArray(`is`.available())
                `is`.read(data)
                `is`.close()
            } catch (e: IOException) {
            }
            if (data != null) {
                (applicationContext as MainApplication).bitmaps=arrayOfNulls(34)
                for (i in 0..31) {
                    val options=BitmapFactory.Options()
                    // The first 32 images keep their stored pixel size with no density scaling;
                    // the last two are decoded with default options.
                    options.inScaled=false
                    val bitmap = BitmapFactory.decodeByteArray(data, offset, codeTable.values[h],options)
                    (applicationContext as MainApplication).bitmaps?.set(i,bitmap)
                    offset += codeTable.values[h]
                    h++
                }
                var bitmap = BitmapFactory.decodeByteArray(data, offset, codeTable.values[h])
                (applicationContext as MainApplication).bitmaps?.set(32,bitmap)
                offset += codeTable.values[h]
                h++
                bitmap=BitmapFactory.decodeByteArray(data, offset, codeTable.values[h])
                (applicationContext as MainApplication).bitmaps?.set(33,bitmap)
                val linelengh =codeTable.values[h]
            }
        }
    }
}
