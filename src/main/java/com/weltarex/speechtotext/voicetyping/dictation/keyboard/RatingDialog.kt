/*
 * Shows a rating dialog and routes users by star count: five stars lead to the store page, and
 * lower ratings lead to a feedback email. showRatingDialog inflates the binding and registers this
 * object as the rating bar's listener. It must run before onRatingChanged, which updates the
 * shared ratedAboveFour field and the texts that the submit handler later reads. Submitting stores
 * a completion flag under the companion's key in the app preferences. The flag argument decides
 * whether "not now" also closes the app.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.binding.CustomRateBinding
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.util.ContextUtilsKt.getMyPreferences
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * The host activity supplies strings, the inflater and intent launches, and with finishAffinity it
 * can close the app.
 */
class RatingDialog(val context: Activity) : MaterialRatingBar.OnRatingChangeListener {

    private var dialog: Dialog? = null
    // True only for a five-star rating; such users are sent to the store instead of feedback
    private var ratedAboveFour: Boolean = false
    /**
     * Assigned only in showRatingDialog; the listener and click handlers use it, so any use before
     * that call fails.
     */
    lateinit var binding: CustomRateBinding

    override fun onRatingChanged(ratingBar: MaterialRatingBar?, rating: Float) {
        // toInt truncates, so a rating of 4.5 becomes 4 and counts as not above four; only a full
        // 5.0 takes the else branch.
        if (rating.toInt() <= 4) {
            ratedAboveFour = false
            binding.submitRating.text = context.getString(R.string.feedback)
        } else {
            ratedAboveFour = true
            binding.submitRating.text = context.getString(R.string.continue_txt)
        }
        // The message follows the branch above: the store for five stars, feedback otherwise.
        binding.rateMsgText.text = context.getString(if (ratedAboveFour) R.string.please_share_this_rating_on_our_app_on_the_google_play_store_by_tapping_continue else R.string.please_tell_us_how_to_improve_by_tapping_feedback)
    }

    // When flag is true, leaving the dialog with "not now" closes the app
    fun showRatingDialog(flag: Boolean) {
        // Each call builds a fresh Dialog and binding, replacing the references to any earlier
        // one.
        dialog = Dialog(context)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomRateBinding.inflate(inflater)
        dialog?.setContentView(binding.root)
        dialog?.setCancelable(true)

        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The window spans the full width and wraps its height to the layout.
        val layoutParams = dialog?.window?.attributes!!
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams

        // Replaces the plain transparent background set above with one inset by 20 px on every
        // side, so the full-width window keeps a margin from the screen edges.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
        dialog?.window!!.setBackgroundDrawable(inset)

        binding.ratingBar.setOnRatingChangeListener(this)
        dialog?.setCancelable(true)

        binding.notNowButton.setOnClickListener {
            if (flag) {
                dialog?.dismiss()
                // finishAffinity closes this activity and the ones below it in the same task, not
                // just the dialog.
                context.finishAffinity()
            } else {
                dialog!!.dismiss()
            }
        }

        // If the user never touches the stars, ratedAboveFour stays false, so submitting opens the
        // feedback email.
        binding.submitRating.setOnClickListener {
            if (flag) {
                if (ratedAboveFour) openPlayStore() else sendFeedbackEmail(context)
                dialog!!.dismiss()
            } else {
                if (ratedAboveFour) openPlayStore() else sendFeedbackEmail(context)
                dialog!!.dismiss()
                dialog?.dismiss()
            }
            // The rating-done flag is saved on either route, after the intent has been started,
            // and apply writes it asynchronously.
            val preferences = getMyPreferences(context)
            val editor = preferences.edit()
            editor.putBoolean(getRatingDoneKey(), true)
            editor.apply()
        }

        dialog!!.show()
    }

    fun openPlayStore() {
        // The market: scheme asks an installed store app to open this package's page; if no app
        // handles it, the exception is caught and a toast is shown.
        val uri = Uri.parse("market://details?id=com.weltarex.speechtotext.voicetyping.dictation.keyboard")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, "No store app installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * First tries ACTION_SEND pinned to one mail app package, with FLAG_ACTIVITY_NEW_TASK so that
     * a non-activity context can also launch it. Any exception from that launch, such as the
     * package being absent, falls back to a mailto: ACTION_SENDTO offered through a chooser.
     */
    fun sendFeedbackEmail(mContext: Context) {
        val email = arrayOf("feedback@support.example")
        try {
            val i = Intent(Intent.ACTION_SEND)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.setType("plain/text")
            i.setPackage("com.google.android.gm")
            i.putExtra(Intent.EXTRA_EMAIL, email)
            i.putExtra(Intent.EXTRA_SUBJECT, "Amharic Voice Typing Keyboard FeedBack: ")
            i.putExtra(Intent.EXTRA_TEXT, "Kindly share your feedback here, Because your feedback is valueable for us to improve our Application for you.")
            mContext.startActivity(i)
        } catch (e: Exception) {
            val i = Intent(Intent.ACTION_SENDTO)
            // The mailto: URI carries only the first entry of the address array, which here is
            // also its only entry.
            i.setData(Uri.parse("mailto:" + email[0]))
            i.putExtra(Intent.EXTRA_SUBJECT, "Amharic Voice Typing Keyboard FeedBack: ")
            i.putExtra(Intent.EXTRA_TEXT, "Kindly share your feedback here, Because your feedback is valueable for us to improve our Application for you.")
            try {
                mContext.startActivity(Intent.createChooser(i, "Send email using..."))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(mContext, "No email clients installed.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Keeping the key in the companion lets other code read the same preference name without a
     * dialog instance.
     */
    companion object {
        private var RATING_DONE_KEY = "isRatingDoneFirstTime"
        fun getRatingDoneKey(): String = RATING_DONE_KEY
    }
}
