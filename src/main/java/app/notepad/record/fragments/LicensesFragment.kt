/*
 * Shows the fragment_licenses layout in an AlertDialog titled with license_icon. The OK button has
 * a null listener, so it only closes the dialog, and the layout is inflated anew each time the
 * dialog is built.
 */
package app.notepad.record.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.FragmentLicensesBinding

/** The licences of the voice recorder's parts, in a dialog. */
class LicensesFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.license_icon)
            .setView(FragmentLicensesBinding.inflate(layoutInflater).root)
            .setPositiveButton(R.string.ok, null)
            .create()
}
