/*
 * Shows the properties of one digital signature in a dialog fragment, including its validity
 * badge, signer, permission, trust, error and digest details. onCreateView inflates the layout and
 * keeps references to the image and text views. onViewCreated binds the toolbar so that its
 * navigation button dismisses the dialog, then calls updateViews. updateViews copies the fields of
 * signatureProperties into those views. Callers can set signatureProperties before the view exists
 * or call updateViews again after changing it, because nothing is displayed until both the
 * properties and a context are available.
 */
package com.soldebex.pdf.dialog.digitalsignature.validation.properties;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.soldebex.pdf.tools.R;

/**
 * A {@link DialogFragment} to display digital signature properties such as trust status, permission status and digest status.
 */
public class DigitalSignaturePropertiesDialog extends DialogFragment {

    /**
     * This is the source of every displayed value, and while it is null, updateViews leaves all
     * views unchanged.
     */
    @Nullable
    public DigitalSignatureProperties signatureProperties;

    /**
     * These view references stay null until onCreateView runs, which is why updateViews checks
     * each one before using it.
     */
    public ImageView badgeImage;
    public TextView validitySummaryBox;
    public TextView signerSummaryBox;
    public TextView permissionStatus;
    public TextView permissionDetails;
    public TextView trustStatus;
    public TextView trustVerificationTime;
    public TextView errorReport;

    public TextView digestStatus;
    public TextView digestAlgorithm;

    /**
     * The toolbar is looked up in onViewCreated rather than onCreateView, so it is still null
     * between those two callbacks.
     */
    public Toolbar toolbar;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last argument is false because the fragment machinery attaches the returned view to
        // the container itself, and attaching it here too would add it twice.
        View view = inflater.inflate(R.layout.fragment_digital_signature_properties_dialog, container, false);
        badgeImage = view.findViewById(R.id.badge);
        validitySummaryBox = view.findViewById(R.id.validity_summary_box);
        signerSummaryBox = view.findViewById(R.id.signer_summary_box);
        permissionStatus = view.findViewById(R.id.permission_status);
        permissionDetails = view.findViewById(R.id.permission_details);
        trustStatus = view.findViewById(R.id.trust_status);
        trustVerificationTime = view.findViewById(R.id.trust_verification_time);
        errorReport = view.findViewById(R.id.error_report);
        digestStatus = view.findViewById(R.id.digest_status);
        digestAlgorithm = view.findViewById(R.id.digest_algorithm);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        toolbar = view.findViewById(R.id.toolbar);
        // The title is set in code from a string resource rather than being taken from the layout.
        toolbar.setTitle(R.string.dialog_digital_signature_info_properties);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing here closes the dialog through the fragment manager, the same way the
                // host would close it.
                dismiss();
            }
        });
        // This runs after every view has been bound, so properties assigned before the dialog was
        // shown appear immediately.
        updateViews();
    }

    /**
     * Fills the views with the current signature properties.
     */
    public final void updateViews() {
        // getContext returns null once the fragment is detached, and in that case the whole update
        // is skipped.
        Context context = getContext();
        if (signatureProperties != null && context != null) {
            if (badgeImage != null) {
                // Any status other than ERROR, VALID or WARNING falls to the empty default and
                // keeps whatever badge drawable was already shown.
                switch(signatureProperties.validityStatus) {
                    case ERROR:
                        badgeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_digital_signature_error));
                        break;
                    case VALID:
                        badgeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_digital_signature_valid));
                        break;
                    case WARNING:
                        badgeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_digital_signature_warning));
                        break;
                    default:
                }
            }

            if (validitySummaryBox != null) {
                validitySummaryBox.setText(signatureProperties.validitySummary);
            }

            if (signerSummaryBox != null) {
                // A null signer summary hides the box with GONE, so it takes up no layout space,
                // instead of showing it empty.
                if (signatureProperties.signerSummary != null) {
                    signerSummaryBox.setVisibility(View.VISIBLE);
                    signerSummaryBox.setText(signatureProperties.signerSummary);
                } else {
                    signerSummaryBox.setVisibility(View.GONE);
                }
            }

            if (permissionStatus != null) {
                permissionStatus.setText(signatureProperties.permissionStatus);
            }

            if (permissionDetails != null) {
                permissionDetails.setText(signatureProperties.permissionDetails);
            }

            if (trustStatus != null) {
                trustStatus.setText(signatureProperties.trustStatus);
            }

            if (trustVerificationTime != null) {
                trustVerificationTime.setText(signatureProperties.trustVerificationTime);
            }

            if (errorReport != null) {
                errorReport.setText(signatureProperties.errorReport);
            }

            if (digestStatus != null) {
                digestStatus.setText(signatureProperties.digestStatus);
            }

            if (digestAlgorithm != null) {
                digestAlgorithm.setText(signatureProperties.digestAlgorithm);
            }
        }
    }
}
