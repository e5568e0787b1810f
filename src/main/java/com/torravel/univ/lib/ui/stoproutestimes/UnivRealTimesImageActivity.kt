/*
 * Shows one image, passed in as raw bytes, on its own screen. launch stores the bytes in the
 * intent under a private key, and onCreate reads them back under that key and has Glide decode
 * them into the layout's image view.
 */
package com.torravel.univ.lib.ui.stoproutestimes

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torravel.univ.databinding.ActivityRealTimeImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class UnivRealTimesImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRealTimeImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRealTimeImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! throws if the extra is absent, so this activity must be started through launch.
        val byteArray = intent.getByteArrayExtra(REAL_TIME_IMAGE_EXTRA)!!
        val requestBuilder: RequestBuilder<Bitmap> = Glide.with(this).asBitmap().load(byteArray)
        requestBuilder.into(binding.image)
    }

    companion object {
        private const val REAL_TIME_IMAGE_EXTRA = "REAL_TIME_IMAGE_EXTRA"

        /**
         * The bytes travel inside the Intent itself.
         */
        fun launch(context: Context, realTimeImageBytes: ByteArray) {
            val intent = Intent(context, UnivRealTimesImageActivity::class.java)
            intent.putExtra(REAL_TIME_IMAGE_EXTRA, realTimeImageBytes)
            context.startActivity(intent)
        }
    }
}
