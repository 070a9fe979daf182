/*
 * Lets the user compose a support email with a subject, a message and an optional image or PDF
 * attachment, then hands it to an email app. The attachment button toggles between two actions.
 * With no attachment it opens a content picker, and onActivityResult stores the returned URI and
 * shows its display name. With an attachment it asks for confirmation and then clears it. Subject,
 * message and attachment URI are saved in onSaveInstanceState and restored in onCreateView.
 * Previewing requires a non-blank subject and message, and appends generated user details, plus
 * device details when available.
 */
package com.melrotro.viper.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.ReportIssueActivity;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.utils.Intents;
import com.urbanairship.UAirship;

import java.io.File;

import timber.log.Timber;

import static com.melrotro.viper.email.CustomerSupportEmailContentGenerator.generateEmailContent;
import static com.melrotro.viper.email.CustomerSupportEmailContentGenerator.generateEmailIntent;
import static com.melrotro.viper.model.store.VehicleStore.getDeviceById;

public class ReportIssueFragment
        extends Fragment
{
    /**
     * Bundle keys for the subject, message and attachment state saved across recreation.
     */
    private static final String EMAIL_MESSAGE = "ReportIssueFragment.email.message";
    private static final String EMAIL_SUBJECT = "ReportIssueFragment.email.subject";
    private static final String EMAIL_ATTACHMENT = "ReportIssueFragment.email.attachment";

    /**
     * MIME types offered to the file picker, limiting choices to images and PDF files.
     */
    private static final String MIME_TYPE_IMAGE = "image/*";
    private static final String MIME_TYPE_PDF_FILE = "application/pdf";

    @BindView(R.id.report_issue_subject)
    EditText subjectEditText;

    @BindView(R.id.report_issue_message)
    EditText messageEditText;

    @BindView(R.id.report_issue_attachment)
    TextView attachmentTextView;

    @BindView(R.id.report_issue_attachment_button)
    ImageButton attachmentButton;

    /**
     * A null value means no attachment; this drives the button icon and which action the
     * attachment button takes.
     */
    private Uri attachmentPath;

    /**
     * Stays null when the fragment has no arguments or the "device_id_extra" key is absent.
     */
    private String deviceId;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable
                    ViewGroup container,
            @Nullable
                    Bundle savedInstanceState)
    {
        Bundle args = getArguments();

        if (args != null)
        {
            deviceId = args.getString("device_id_extra");
        }

        View root = inflater.inflate(R.layout.fragment_report_issue, container, false);
        ButterKnife.bind(this, root);

        // A restore happens only on recreation; a first creation leaves the fields empty.
        if (savedInstanceState != null)
        {
            subjectEditText.setText(savedInstanceState.getString(EMAIL_SUBJECT));
            messageEditText.setText(savedInstanceState.getString(EMAIL_MESSAGE));
            attachmentPath = savedInstanceState.getParcelable(EMAIL_ATTACHMENT);

            // The file name and cancel icon are restored so the UI matches the restored attachment
            // state.
            if (attachmentPath != null)
            {
                attachmentTextView.setText(getFileName(attachmentPath));
                attachmentButton.setImageResource(R.drawable.ic_cancel);
            }
        }

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putString(EMAIL_SUBJECT, subjectEditText.getText().toString());
        outState.putString(EMAIL_MESSAGE, messageEditText.getText().toString());
        // A null URI is stored when there is no attachment, and restores as null.
        outState.putParcelable(EMAIL_ATTACHMENT, attachmentPath);
    }

    @OnClick(R.id.report_issue_attachment_button)
    public void onAttachmentButtonClick()
    {
        Timber.d("Attachment button clicked.");

        // No attachment means pick a new file; an existing one means offer to remove it.
        if (attachmentPath == null)
        {
            Timber.d("Attachment is null, user wants a new file.");
            selectFile();
        }
        else
        {
            Timber.d("User wants to delete current attachment.");

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setTitle(getString(R.string.alert_dialog_title_remove_attachment))
                    .setMessage(getString(R.string.alert_dialog_text_remove_attachment))
                    .setPositiveButton(getString(R.string.yes_title),
                            (dialog, which) ->
                            {
                                // Resets the icon, the label and the URI together, returning to
                                // the no-attachment state.
                                attachmentButton.setImageResource(R.drawable.ic_attachment);
                                attachmentTextView.setText("");
                                attachmentPath = null;

                                dialog.dismiss();
                            })
                    .setNegativeButton(R.string.no_title, (dialog, which) -> dialog.dismiss());

            AlertDialog alert = alertDialogBuilder.create();
            // Outside touches are ignored, so the user must answer yes or no.
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        }
    }

    private void selectFile()
    {
        Timber.d("Selecting file.");

        Intent intent = getFileChooserIntent();

        // The picker starts only if some activity can handle the intent; otherwise the click does
        // nothing.
        if (intent.resolveActivity(UAirship.getPackageManager()) != null)
        {
            // The enum ordinal serves as the request code and is compared against in
            // onActivityResult.
            startActivityForResult(intent, RequestCode.GET_FILE.ordinal());
        }
    }

    private Intent getFileChooserIntent()
    {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        Intents.setType(intent, MIME_TYPE_IMAGE, MIME_TYPE_PDF_FILE);

        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Timber.d("Activity result: result code  is [%d].", resultCode);

        // A cancelled or failed pick returns early, leaving any current attachment unchanged.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }

        Timber.d("Activity result: request code is [%d].", requestCode);

        if (requestCode == RequestCode.GET_FILE.ordinal())
        {
            // A new pick replaces any previous attachment URI.
            attachmentPath = data.getData();
            // The File is built from the URI string only to log its last segment.
            Timber.d("File name [%s].", new File(attachmentPath.toString()).getName());

            attachmentTextView.setText(getFileName(data.getData()));

            Timber.d("File selected [%s].", attachmentPath.toString());

            attachmentButton.setImageResource(R.drawable.ic_cancel);
        }
    }

    @OnClick(R.id.report_issue_preview_email_button)
    public void onPreviewEmailClick()
    {
        // The check uses trimmed text, so whitespace-only input is rejected, but the untrimmed
        // text is what gets sent.
        if (messageEditText.getText().toString().trim().isEmpty()
                || subjectEditText.getText().toString().trim().isEmpty())
        {
            Toast.makeText(
                    getActivity(),
                    getString(R.string.toast_report_issue_fill_required_fields),
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            String message = messageEditText.getText().toString();

            // Device details are added only when hosted by ReportIssueActivity with a non-empty
            // device id; otherwise only user details are added.
            if (getActivity() instanceof ReportIssueActivity && !TextUtils.isEmpty(deviceId))
            {
                message += generateEmailContent(
                        UserStore.getInstance().get(),
                        getDeviceById(deviceId));
            }
            else
            {
                message += generateEmailContent(UserStore.getInstance().get());
            }

            Intent emailIntent = generateEmailIntent(
                    subjectEditText.getText().toString(),
                    message);

            if (attachmentPath != null)
            {
                Timber.d("Email attachment: [%s].", attachmentPath.toString());

                // The attachment travels as the URI in EXTRA_STREAM; nothing is copied.
                emailIntent.putExtra(Intent.EXTRA_STREAM, attachmentPath);
            }

            // Send email.
            if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null)
            {
                Timber.d("Start activity send email.");

                startActivity(emailIntent);
            }
            else
            {
                Timber.wtf("No apps that are capable of sending emails were found. That is really weird, why do you have a smart phone?");

                Toast.makeText(getActivity(),
                        R.string.all_toast_no_email_app_found,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For a content URI the display name comes from the provider. Otherwise, or when the provider
     * gives none, the last path segment is used; for example, "/docs/report.pdf" gives
     * "report.pdf".
     */
    private String getFileName(Uri uri)
    {
        String filename = null;

        if (uri.getScheme().equals("content"))
        {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);

            try
            {
                // moveToFirst returns false on an empty result, leaving filename null so the path
                // fallback applies.
                if (cursor != null && cursor.moveToFirst())
                {
                    filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
            finally
            {
                // The finally block closes the cursor even if reading the column throws.
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }

        if (filename == null)
        {
            filename = uri.getPath();

            int cut = filename.lastIndexOf('/');

            // A path with no slash is used whole.
            if (cut != -1)
            {
                filename = filename.substring(cut + 1);
            }
        }

        return filename;
    }
}
