/*
 * Builds the about dialog from the fragment_about layout. The version line comes from the
 * installed package's version name, and the policy text is rendered from an HTML string resource.
 * An AlertDialog wraps the layout, and its OK button has no listener, so it only closes the
 * dialog.
 */
package app.notepad.impressum

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.FragmentAboutBinding

/** The about dialog: app name, version and the privacy policy (fragment_about). */
class AboutDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentAboutBinding.inflate(layoutInflater)
        val context = requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        // A missing version name becomes an empty string, which leaves the line blank. A version
        // "1.2" shows the version_name label, a space, then "1.2".
        binding.root.findViewById<TextView>(R.id.about_version).text = if (version.isEmpty()) "" else getString(R.string.version_name) + " " + version
        binding.root.findViewById<TextView>(R.id.about_policy).text =
            HtmlCompat.fromHtml(getString(R.string.privacy_policy_html), HtmlCompat.FROM_HTML_MODE_LEGACY)
        return AlertDialog.Builder(context)
            .setTitle(R.string.about_title)
            .setView(binding.root)
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance() = AboutDialogFragment()
    }
}
