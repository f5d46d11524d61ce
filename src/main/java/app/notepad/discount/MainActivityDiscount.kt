/*
 * A discount calculator screen: the user types a price and a percentage rate, and each edit to
 * either field recomputes the amount saved and the price after discount, both shown with two
 * decimals. Both text watchers feed into calculateSavings, which reads the current text of both
 * fields, so the result does not depend on which field changed. The two inputs are saved to the
 * default shared preferences in onPause and put back in onResume. The setText calls there fire the
 * watchers, so restored values are recalculated without a separate call.
 */
package app.notepad.discount

import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import app.notepad.catnotes.R
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.databinding.DiscountCalcBinding
import app.notepad.catnotes.utils.Tools
import java.text.DecimalFormat

class MainActivityDiscount: AppCompatActivity() {

    private lateinit var binding: DiscountCalcBinding
    // declare UI elements
    lateinit var savingsOutput: TextView
    lateinit var totalPriceOutput: TextView
    lateinit var priceInput: EditText
    lateinit var discountInput: EditText
    /**
     * Holds the percentage as a fraction, set by calculateSavings: an entry of "15" becomes 0.15.
     */
    var rate = 0f
    var price = 0f
    lateinit var toolbar: Toolbar
    var actionBar: ActionBar? = null
    lateinit var linearlayout: LinearLayout
    /**
     * Kept from onCreateOptionsMenu.
     */
    private lateinit var menu: Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DiscountCalcBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // link UI elements to corresponding layout ID
        savingsOutput = findViewById(R.id.savingsOutput)
        totalPriceOutput = findViewById(R.id.totalPriceOutput)
        priceInput = findViewById(R.id.priceInput)
        // Puts the cursor in the price field; together with the soft input mode set below, the
        // keyboard opens there when the screen starts.
        priceInput.requestFocus()
        linearlayout = findViewById(R.id.linearlayout)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
        // The up arrow this shows is handled as android.R.id.home in onOptionsItemSelected.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.setIcon(R.drawable.logosmall)
        actionBar!!.setTitle(resources.getString(R.string.app_name_discount))
        if (Application.fontActive) {
            Tools.applyFontForToolbarTitle(this)
        }

         window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        priceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // An emptied field resets both outputs to "0.00" and skips the calculation,
                // because the length check below then fails.
                if (priceInput.getText().length == 0) {
                    totalPriceOutput.text = "0.00"
                    savingsOutput.text = "0.00"
                }
                // check if priceInput starts with "." and if yes, replace it with "0."
                if(priceInput.text.toString().startsWith(".")) {
                    // Replaces the whole text, so the watcher runs again for "0."; that nested run
                    // doesn't match the "." check and calculates with 0.
                    priceInput.setText("0.")
                    val etTextStr = priceInput.editableText.toString()

                    // The loop finds the text's length without leading and trailing characters at
                    // or below a space. st moves past leading ones; after the first other
                    // character, toggle flips and en walks back from the end.
                    var st = 0
                    var en = etTextStr.length - 1

                    var toggle = false
                    while (st <= en) {
                        val charAt = if (!toggle) etTextStr[st] else etTextStr[en]

                        if (!toggle) {
                            if (charAt.code <= ' '.code) {
                                st++
                            } else {
                                toggle = true
                            }
                        } else {
                            if (charAt.code > ' '.code) {
                                break;
                            }
                            en--
                        }
                    }
                    // For "0." this gives st 0 and en 1, so length 2, and the cursor moves to the
                    // end, after the dot.
                    val length = etTextStr.subSequence(st, en + 1).toString().length
                    if(length>1) {
                        priceInput.setSelection(length)
                    }
                }

                // Runs after the "." fix-up, so the text parsed is already "0." rather than ".".
                if (priceInput.getText().length > 0) {
                        if(priceInput.getText().length >= 1) {
                            // calculate savings and total after discount
                            calculateSavings()
                        }
                }

            }

            override fun afterTextChanged(s: Editable) {}
        })
        discountInput = findViewById(R.id.discountInput)
        discountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Same empty-field reset as the price watcher.
                if (discountInput.getText().length == 0) {
                    totalPriceOutput.text = "0.00"
                    savingsOutput.text = "0.00"
                }
                if (discountInput.getText().length > 0) {

                    // Same "." to "0." replacement and cursor move as in the price watcher.
                    if(discountInput.text.toString().startsWith(".")) {
                        discountInput.setText("0.")
                        val discountInputText = discountInput.editableText.toString()

                        var st = 0
                        var en = discountInputText.length - 1

                        var toggle = false
                        while (st <= en) {
                            val charAt = if (!toggle) discountInputText[st] else discountInputText[en]

                            if (!toggle) {
                                if (charAt.code <= ' '.code) {
                                    st++
                                } else {
                                    toggle = true
                                }
                            } else {
                                if (charAt.code > ' '.code) {
                                    break;
                                }
                                en--
                            }
                        }
                        val length = discountInputText.subSequence(st, en + 1).toString().length
                        if(length>1) {
                            discountInput.setSelection(length)
                        }

                    }

                      if(discountInput.getText().length >= 1) {
                        // calculate savings and total after discount
                        calculateSavings()
                    }
                    // Moves the cursor to the end after every non-empty edit, so a digit typed
                    // mid-text leaves the cursor at the end.
                    Selection.setSelection(discountInput.text, discountInput.text.length)
                }

            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Reads hasFocus() rather than the listener's arguments. The hint is cleared while editing
        // and shows "0.0 %" otherwise.
        discountInput.setOnFocusChangeListener { _: View?, _: Boolean ->
            if (discountInput.hasFocus()) {
                discountInput.hint = ""
            } else {
                discountInput.hint = "0.0 %"
            }
        }
    }

    /**
     * A field that is empty counts as a rate or price of zero. Text that does not parse as a
     * number, such as a lone "-",
     * throws NumberFormatException.
     */
    fun calculateSavings() {
        if (discountInput.getText().length > 0) {
            // The field holds a percentage, so it is divided by 100. Example: price "80" and rate
            // "25" give rate 0.25, savings 20.0 shown as "20.00", total 60.0 shown as "60.00".
            rate = discountInput.getText().toString().toFloat() / 100
        } else {
            rate = 0f
        }
        if (priceInput.getText().length > 0) { price = priceInput.getText().toString().toFloat() } else { price = 0f }
        // calculate savings
        // x = price * rate
        val x = (rate * price).toDouble()
        // decimalformat with two decimal places for x
        val df = DecimalFormat("0.00")
        // The "0.00" pattern always gives two decimals and at least one integer digit.
        savingsOutput.text = df.format(x).toString()
        // calculate total price minus discount
        val y = price - x
        totalPriceOutput.text = df.format(y).toString()
    }


    /**
     * Saves the raw field text, not the parsed numbers. apply() writes the change in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        val defaultSharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)

        val sharedPreferencesEdit: SharedPreferences.Editor = defaultSharedPreferences.edit()
        sharedPreferencesEdit.putString("priceInput", priceInput.getText().toString())
        sharedPreferencesEdit.putString("rateInput", discountInput.getText().toString())
        sharedPreferencesEdit.apply()
    }

    /**
     * On a first start the keys are missing and the default "" is used. Setting "" fires the
     * watchers, which reset both outputs to "0.00".
     */
    override fun onResume() {
        super.onResume()
        val defaultSharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)

        if (defaultSharedPreferences.getString("priceInput", "") != null) {
            // The price is restored first, so its watcher calculates with whatever the discount
            // field holds at that moment. Restoring the discount next triggers a second
            // calculation with both values.
            priceInput.setText((defaultSharedPreferences.getString("priceInput", "")).toString())
        }

        if (defaultSharedPreferences.getString("rateInput", "") != null) {
            discountInput.setText((defaultSharedPreferences.getString("rateInput", "")).toString())
        }
    }

    // Menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.menu_discount, menu)
        // If the superclass call throws, the trace is printed and true is still returned, so the
        // inflated menu is shown.
        try {
            return super.onCreateOptionsMenu(menu)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id: Int = item.itemId
            // The toolbar's up arrow closes this screen.
            if (id == android.R.id.home) {
                finish()
                return true
            }

            return super.onOptionsItemSelected(item)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached only when an exception was caught above.
        return false
    }


}
