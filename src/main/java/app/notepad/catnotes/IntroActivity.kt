/*
 * Runs a three-slide intro built on the material-intro library's IntroActivity. Every slide shares
 * the app name, launcher icon and primary colours and differs only in its description text. Only
 * the first slide is scrollable and labels the call-to-action button.
 */
package app.notepad.catnotes

import android.os.Bundle

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide

class IntroActivity : com.heinrichreimersoftware.materialintro.app.IntroActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, as the library's setup reads it during that call.
        setFullscreen(true)
        super.onCreate(savedInstanceState)

        // Back skips the intro, and next moves forward and closes the intro on the last slide.
        setButtonBackFunction(BUTTON_BACK_FUNCTION_SKIP)
        setButtonNextFunction(BUTTON_NEXT_FUNCTION_NEXT_FINISH)
        setButtonCtaVisible(true)

        addSlide(
            SimpleSlide.Builder()
                .title(R.string.app_name)
                .image(R.drawable.ic_launcher)
                .description(resources.getString(R.string.news_intro1))
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorPrimaryDark)
                .scrollable(true)
                .buttonCtaLabel(
                    resources.getString(R.string.start_now)
                )
                .build()
        )
        addSlide(
            SimpleSlide.Builder()
                .title(R.string.app_name)
                .image(R.drawable.ic_launcher)
                .description(resources.getString(R.string.news_intro2))
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorPrimaryDark)
                .build()
        )
        addSlide(
            SimpleSlide.Builder()
                .title(R.string.app_name)
                .image(R.drawable.ic_launcher)
                .description(resources.getString(R.string.news_intro3))
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorPrimaryDark)
                .build()
        )
    }

    companion object {
        /**
         * String keys for intent extras about the skip, finish and get-started options.
         */
        const val EXTRA_SKIP_ENABLED = "demo.EXTRA_SKIP_ENABLED"
        const val EXTRA_FINISH_ENABLED = "demo.EXTRA_FINISH_ENABLED"
        const val EXTRA_GET_STARTED_ENABLED = "demo.EXTRA_GET_STARTED_ENABLED"
    }
}
