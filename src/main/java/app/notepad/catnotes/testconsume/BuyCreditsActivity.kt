/*
 * Sells a consumable pack of credits through ConsumablePurchaseHelper, keeps the balance in Prefs,
 * and rewards each successful consume with sounds and a chained coin animation. onCreate builds
 * the helper with one product id and registers this activity as its ConsumeInfo listener, and the
 * buy button starts the purchase flow. The helper then calls back: theSKUList writes the store
 * price onto the button, and getSuccess adds 12 credits. It then posts a main-thread update that
 * runs coinAnimStep1, whose end starts coinAnimStep2, whose end starts coinAnimStep3. The credit
 * label is rewritten in onResume, after a successful consume and after the second animation step.
 */
package app.notepad.catnotes.testconsume

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.notepad.catnotes.R
import app.notepad.catnotes.audiotools.SoundManager
import app.notepad.catnotes.billing.ConsumablePurchaseHelper
import app.notepad.catnotes.billing.ConsumeInfo
import app.notepad.catnotes.databinding.ActivityBuycreditsBinding
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.ConnectionDetector

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

import es.dmoral.toasty.Toasty

import java.util.ArrayList

class BuyCreditsActivity : AppCompatActivity(), ConsumeInfo {
    private lateinit var prefs: Prefs
    /**
     * Written to the saved state under the key "loading" in onSaveInstanceState and read back in
     * onCreate, so it survives recreation such as rotation.
     */
    private var loading = false

    private lateinit var mContext: Context
    private lateinit var consumablePurchaseHelper: ConsumablePurchaseHelper
    var mBuy1Button: Button? = null
    var mBuy2Button: Button? = null
    var mBuy3Button: Button? = null
    var mBuy4Button: Button? = null


    var creditscount: TextView? = null
    var mLabelCredits: TextView? = null
    var mToolbar: Toolbar? = null
    var reward_btn: Button? = null


    private var mSoundManager: SoundManager? = null

    private var cd: ConnectionDetector? = null
    /**
     * Product ids handed to the helper; onCreate adds exactly one, the test consumable id.
     */
    private val mSkuList: MutableList<String> = ArrayList()

    lateinit var binding: ActivityBuycreditsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuycreditsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        mContext = this
        cd= ConnectionDetector(mContext)
        prefs = Prefs(mContext)
        loading = false
        if (savedInstanceState != null) {
            loading = savedInstanceState.getBoolean("loading")
        }


        // The coin and earned_hints clips are loaded here so that playCoin and playEarned can play
        // them later by resource id.
        mSoundManager = SoundManager(mContext, 2)
        mSoundManager!!.start()
        mSoundManager!!.load(R.raw.click)
        mSoundManager!!.load(R.raw.coin)
        mSoundManager!!.load(R.raw.earned_hints)
        mSkuList.add(resources.getString(R.string.product_noolis_test_consume))

        // Passing this as the listener routes the billing results to getSuccess, theSKUList,
        // theProductsList and ThePurchaseInfo below.
        consumablePurchaseHelper = ConsumablePurchaseHelper(mContext, this,   mSkuList, true)

        mToolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(mToolbar)

        val actionBar = supportActionBar

        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        mLabelCredits = findViewById<View>(R.id.labelCredits) as TextView
        creditscount = findViewById<View>(R.id.creditscount) as TextView
        binding.creditscount.text = java.lang.String.format(
            "Your credits are ",
            prefs.rewardCoins
        )


        // Checks connectivity before touching billing: with no connection only an error toast
        // shows, otherwise the purchase flow for the single product starts.
        binding .buybuttonone.setOnClickListener {
            val isInternetConnected = cd!!.isConnectingToInternet
            if (!isInternetConnected) {
                Toasty.error(
                    mContext, getString(R.string.nointernet),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The purchase is launched only while prefs.isPurchased is false; when it is true
                // a tap with a connection does nothing.
                if (!prefs.isPurchased) {
                    val sku: String = resources.getString(R.string.product_noolis_test_consume)
                    consumablePurchaseHelper.purchaseProduct(sku)
                }
            }
        }
    }

    fun success() {
        Toast.makeText(this, "Credits updated", Toast.LENGTH_SHORT).show()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean("loading", loading)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    override fun onResume() {
        super.onResume()
        // Rewritten on every resume, so the balance shows current Prefs after returning from the
        // purchase screen or from another activity.
        binding.creditscount.text = java.lang.String.format(
            "Your credits are " + prefs.rewardCoins
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {

        super.onPause()
    }




    /*these are all related to consumable purchase helper interface*/

    override fun getSuccess(isSuccess: Boolean) {
        // A false result only logs; credits, sounds and animation all depend on isSuccess being
        // true.
        Log.e("Catnotes/", " Consuming success called ")
        if (isSuccess) {
            Log.e("Catnotes/", " Consuming is success ")
            playCoin()
            updateCoinsonSuccess()
        }
    }


    fun updateCoinsonSuccess() {
        // Each successful consume adds 12, for example 30 becomes 42; the Prefs write happens on
        // the calling thread, while the view work is posted to the main looper so it runs on the
        // UI thread.
        prefs.rewardCoins=prefs.rewardCoins +12
        var mLooper: Looper? = Looper.getMainLooper()
        val mHandler: Handler? = mLooper?.let { Handler(it) }
        mHandler?.post {
            binding.creditscount.text = java.lang.String.format(
                "Your credits are " + prefs.rewardCoins
            )

            coinAnimStep1()
        }
    }

    /**
     * Matches each detail's sku against the product id and shows that product's price on the
     * button, for example a price of 0.99 gives "0.99  Buy 12 Credits"; a null or empty list only
     * logs and leaves the button text unchanged.
     */
    override fun theSKUList(skulist: List<SkuDetails>?) {
        Log.e("Catnotes/", " theSKUList called")
        if (skulist == null || skulist.isEmpty()) {
            Log.e("Catnotes/", " theSKUList is empty or null")

        }
        if (skulist != null && !skulist.isEmpty()) {
            Log.e("Catnotes/", " theSKUList is not null and size is " + skulist.size)
            val size = skulist.size
            for (i in 0 until size) {
                Log.e("Catnotes/", " S is $i")
                Log.e("Catnotes/", "When SKU called  and SKU is " + skulist[i].sku)
                if (skulist[i].sku == resources.getString(R.string.product_noolis_test_consume)) {
                    Log.e("Catnotes/", " The price monthly is " + skulist[i].price)
                    binding.buybuttonone.text = skulist[i].price + "  Buy 12 Credits"
                }
            }
        } else {
            Log.e("Catnotes/", " SKU Detailist is emptry")
        }
    }

    /**
     * The product-details and purchase-info callbacks are empty; this screen reacts only to
     * SkuDetails and the success flag.
     */
    override fun theProductsList(skulist: List<ProductDetails?>?) {}


    override fun ThePurchaseInfo(Sku: String?, PurchseInfoJson: String?) {}
    /* End of interface consumable purchase helper implementations*/


    private fun coinAnimStep1() {
        // Screen size in pixels, used as the start point and to scale the curve's control points.
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val screenWidth = point.x
        val screenHeight = point.y

        val scorePos = IntArray(2)
        val score = findViewById<View>(R.id.creditscount)!!
        // Fills scorePos with the label's on-screen x and y, which become the end of the coin's
        // path.
        score.getLocationOnScreen(scorePos)

        val coin = findViewById<View>(R.id.coin)!!

        // Curve from the top right corner of the screen to the centre of the credits view
        val path = Path().also {
            it.moveTo(screenWidth.toFloat(), 0f)
            // For a 1080 by 1920 screen the control points are (216, 384) and (108, 1536), so the
            // coin swings down the left side before landing; half the label size minus half the
            // coin width offsets the end point toward the label's centre.
            it.cubicTo(
                 screenWidth  * .2f, (screenHeight / 5).toFloat(),
                screenWidth  * .1f, (screenHeight * 4 / 5).toFloat(),

                    (scorePos[0] + score.width/ 2 - coin.width /2).toFloat(),
                    (scorePos[1] + score.height/ 2 - coin.width /2).toFloat()
            )
        }
        // Animates a fraction from 0 to 1 over 1200 ms; AccelerateInterpolator makes the coin
        // speed up as it nears the label.
        val pathAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                var point = FloatArray(2)
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val pathProgress = animation.animatedFraction
                    val pm = PathMeasure(path, false)
                    // Turns the fraction into a distance along the curve, for example 0.5 of a
                    // 2000 px path gives the point 1000 px along it, and moves the coin's top-left
                    // corner there.
                    pm.getPosTan(pm.length * pathProgress, this.point, null)
                    coin.setX(this.point[0])
                    coin.setY(this.point[1])
                }
            })
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Chaining on the end starts the label pulse only after the coin has arrived.
                    coinAnimStep2()
                }
            })
            it.duration = 1200

            it.interpolator = AccelerateInterpolator()
        }
        pathAnimator.start()
        // The coin appears only for the flight; coinAnimStep2 hides it again.
        coin.visibility = View.VISIBLE
    }


    /**
     * Hides the coin, plays the earned sound and enlarges the label to 120 percent around its
     * centre over 200 ms; fillAfter holds the enlarged size until coinAnimStep3 starts.
     */
    private fun coinAnimStep2() {
        val coin = findViewById<View>(R.id.coin)!!
        coin.visibility = View.GONE
        playEarned()
        val anim: Animation = ScaleAnimation(
            1.0f,
            1.2f,
            1.0f,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).also {
            it.interpolator = DecelerateInterpolator()
            it.duration = 200
            it.fillAfter = true
        }
        val score = findViewById<View>(R.id.creditscount)!!
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                prefs.rewardCoins
                (findViewById<View>(R.id.creditscount) as TextView?)?.text =
                    String.format("Your credits are " + prefs.rewardCoins)
                // Refreshes the label text and then starts the shrink-back step.
                coinAnimStep3()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        score.startAnimation(anim)
    }

    /**
     * Scales the label from 120 percent back to its normal size over 400 ms with a bounce; without
     * fillAfter the view ends at its normal scale.
     */
    private fun coinAnimStep3() {
        val anim: Animation = ScaleAnimation(
            1.2f,
            1.0f,
            1.2f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).also {
            it.duration = 400
            it.interpolator = BounceInterpolator()
        }

        val score = findViewById<View>(R.id.creditscount)!!
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })

        score.startAnimation(anim)
    }


    private fun playCoin() {
        mSoundManager?.play(R.raw.coin)
    }

    private fun playEarned() {
        mSoundManager?.play(R.raw.earned_hints)
    }

    /**
     * Returns true without adding any items; the only menu action handled is the home button.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object
}
