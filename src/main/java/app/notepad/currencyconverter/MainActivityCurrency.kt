/*
 * Loads a rates table from a raw JSON resource once in onCreate, fills both currency spinners with
 * its codes and converts on a button press. Every rate is relative to one common base, so a
 * conversion goes through that base: divide by the source rate, then multiply by the target rate.
 * The file's date is shown beside the converter.
 */
package app.notepad.currencyconverter

import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivityMainCurrencyBinding
import org.json.JSONObject
import java.util.Locale

/**
 * Currency converter: an amount in one currency turned into another with the rates of
 * res/raw/currency_rates.json (rates against the file's base currency).
 */
class MainActivityCurrency : AppCompatActivity() {
    /**
     * LinkedHashMap keeps the codes in the order they are read, which becomes the spinners' order.
     */
    private val rates = LinkedHashMap<String, Double>()
    private lateinit var binding: ActivityMainCurrencyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainCurrencyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.currency_title)

        // Expects a top-level object with a "rates" object of code-to-number pairs and a "date"
        // string. A missing key or a malformed file makes JSONObject throw here.
        val json = JSONObject(resources.openRawResource(R.raw.currency_rates).bufferedReader().use { it.readText() })
        val ratesJson = json.getJSONObject("rates")
        for (code in ratesJson.keys()) rates[code] = ratesJson.getDouble(code)
        binding.currencyRatesDate.text = getString(R.string.currency_rates_date, json.getString("date"))
        val codes = rates.keys.toList()
        binding.currencyFrom.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, codes)
        binding.currencyTo.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, codes)
        // The target starts on the second code, or on the first when there is only one, so by
        // default the two spinners differ.
        binding.currencyTo.setSelection(1.coerceAtMost(codes.size - 1))
        binding.currencyConvert.setOnClickListener { convert() }
    }

    /** Shows amount / rate(from) * rate(to); an empty or unreadable amount shows no result. */
    private fun convert() {
        // Accepts a comma as the decimal separator, so "12,5" reads as 12.5.
        val amount = binding.currencyAmount.text.toString().trim().replace(',', '.').toDoubleOrNull()
        val from = binding.currencyFrom.selectedItem as String
        val to = binding.currencyTo.selectedItem as String
        if (amount == null) {
            binding.currencyResult.text = ""
            binding.currencyAmount.error = getString(R.string.currency_enter_amount)
            return
        }
        // Both codes come from the rates map's own keys, so getValue finds them. With a source
        // rate of 2.0 and a target rate of 3.0, an amount of 10 gives 10 / 2.0 * 3.0 = 15.
        val converted = amount / rates.getValue(from) * rates.getValue(to)
        // Formatted in the device locale, so the decimal separator follows the user's settings.
        binding.currencyResult.text = String.format(Locale.getDefault(), "%.2f %s = %.2f %s", amount, from, converted, to)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
