/*
 * Shows a five-slide image guide in a ViewPager2 and keeps its Skip, Back, Next and Done buttons
 * in step with the page on screen. Button taps and swipes both go through onClick. It moves
 * currentPosition one page at a time and changes button visibility only on particular pages. Skip
 * and Done both mark the app as set through SaveData, open MainActivity and close the guide.
 */
package com.talronia.rawaya.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.talronia.rawaya.R
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.databinding.ActivityGuidesBinding
import com.talronia.rawaya.localization.LocaleManager
import com.talronia.rawaya.ui.main.MainActivity

/**
 * Five-slide guide paged by the buttons or a swipe. currentPosition is the ViewPager2 page index,
 * 0 to 4.
 */
class GuidesActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: ActivityGuidesBinding
    private var currentPosition: Int = 0

    /**
     * Supplies the pages. Its five slides set the 0 to 4 range that the visibility checks in
     * onClick rely on.
     */
    private lateinit var demoCollectionAdapter: ImagesCollectionAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuidesBinding.inflate(layoutInflater)
        setContentView(binding.root)


        demoCollectionAdapter = ImagesCollectionAdapter(this)
        binding.viewPager2.adapter = demoCollectionAdapter

        binding.nextBtn.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)
        binding.skipBtn.setOnClickListener(this)
        binding.doneBtn.setOnClickListener(this)
        // A swipe counts as the next/back taps up to the page it shows, so currentPosition and the
        // buttons follow it.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stepping one page per call lets each visibility branch run on the way. For
                // example, a swipe from 3 to 4 runs one next tap, which reaches 4 and swaps Next
                // for Done.
                while (currentPosition < position) onClick(binding.nextBtn)
                while (currentPosition > position) onClick(binding.backBtn)
            }
        })

  }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.nextBtn->{
                currentPosition++
                binding.viewPager2.setCurrentItem(currentPosition)
                // Pages 2 and 3 match no branch, so the buttons keep whatever the previous step
                // set.
                when(currentPosition){
                    1->{
                        binding.skipBtn.visibility=View.GONE
                        binding.backBtn.visibility=View.VISIBLE
                    }
                    4->{
                        binding.nextBtn.visibility=View.GONE
                        binding.doneBtn.visibility=View.VISIBLE
                    }
                }
            }
            R.id.backBtn ->{
                currentPosition --
                binding.viewPager2.setCurrentItem(currentPosition)
                when(currentPosition){

                    0->{
                        binding.skipBtn.visibility=View.VISIBLE
                        binding.backBtn.visibility=View.GONE
                    }
                    else->{
                        // Any page above 0 restores Next and hides Done, which undoes the swap
                        // made on reaching page 4.
                        binding.nextBtn.visibility=View.VISIBLE
                        binding.doneBtn.visibility=View.GONE
                    }
                }
            }

            R.id.skipBtn->{
                moveToMainActivity()
                finish()
            }
            R.id.doneBtn->{
                moveToMainActivity()
                finish()
            }

        }
    }

    fun moveToMainActivity(){
        SaveData().SaveIsAppSet(true,this)
        startActivity(Intent(this, MainActivity::class.java))
    }
    override fun attachBaseContext(base: Context) {
        // The activity's resources come from the context that LocaleManager.setLocale returns
        // rather than the raw base.
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

}
