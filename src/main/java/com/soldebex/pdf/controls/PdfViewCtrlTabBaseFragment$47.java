/*
 * Handles the confirm click of a save-as name prompt. It trims the typed name and appends the
 * extension held in K0 when it is missing. It rejects a name that already exists in the target,
 * which is a File folder or, when isUri is true, the info object; otherwise it builds a
 * SaveFolderWrapper for that target. origin then picks one of five sets of task and callbacks,
 * each wired to its own ProgressDialog, subscribed, and registered with the fragment's B2. A
 * rejected name shows an alert with the warning text instead.
 */
package com.soldebex.pdf.controls;

import B6.N_2;

import N6.d_2;

import Y8.m;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.google.android.gms.common.internal.K_2;
import com.soldebex.pdf.model.ExternalFileInfo;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.Utils;
import com.soldebex.pdf.widget.FixedKeyboardEditText;

import i6.u0_2;

import java.io.File;

import k9.g_2;

import q9.f;

class PdfViewCtrlTabBaseFragment$47 implements DialogInterface.OnClickListener {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final FixedKeyboardEditText text;
    /**
     * Chooses which target is checked and wrapped: info when true, folder when false; the other
     * one is not read.
     */
    public final boolean isUri;
    public final File folder;
    public final ExternalFileInfo info;
    /**
     * Values 1 to 5 select a save task; any other value matches no case, so a valid name leads to
     * nothing being scheduled and no message being shown.
     */
    public final int origin;
    /**
     * Only cases 3 and 5 forward this to their task, and case 5 also gives it to its success
     * callback.
     */
    public final Object contents;
    /**
     * Used only for the duplicate-name alert; the save cases fetch the activity from the fragment
     * again at click time.
     */
    public final Activity activity;

    public PdfViewCtrlTabBaseFragment$47(final PdfViewCtrlTabBaseFragment fragment, final FixedKeyboardEditText text, final boolean isUri, final File folder, final ExternalFileInfo info, final int origin, final Object contents, final Activity activity) {
        this.fragment = fragment;
        this.text = text;
        this.isUri = isUri;
        this.folder = folder;
        this.info = info;
        this.origin = origin;
        this.contents = contents;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The click can arrive after the fragment is detached; getString would then throw
        // IllegalStateException, so the handler returns without doing anything.
        if (!this.fragment.isAdded()) {
            return;
        }

        // handle file extension
        String inputFileName = this.text.getText().toString().trim();
        // The test lowercases only the typed name. With K0 = "pdf", "Report.PDF" is kept as is,
        // while "Report" fails the test and has K0 appended after d_2.k(inputFileName, ".").
        // Whitespace-only input trims to an empty name and also gets the extension.
        if (!inputFileName.toLowerCase().endsWith("." + this.fragment.K0)) {
            inputFileName = d_2.k(inputFileName, ".").append(this.fragment.K0).toString();
        }

        File saveAsFile = null;
        ExternalFileInfo saveAsExternalFileInfo = null;
        String warningMessage = "";
        boolean canSave = true;
        if (!this.isUri) {
            // A name taken by any existing file or directory in folder blocks the save.
            saveAsFile = new File(this.folder, inputFileName);
            if (saveAsFile.exists()) {
                canSave = false;
                warningMessage = this.fragment.getString(R.string.dialog_rename_invalid_file_name_already_exists_message);
            }
        } else {
            // A non-null result from info.g for the final name, extension included, counts as a
            // clash, just as exists() does in the File case.
            saveAsExternalFileInfo = this.info.g(inputFileName);
            if (saveAsExternalFileInfo != null) {
                // file already exists
                canSave = false;
                warningMessage = this.fragment.getString(R.string.dialog_rename_invalid_file_name_already_exists_message);
            }
        }

        if (canSave) {
            PdfViewCtrlTabBaseFragment.SaveFolderWrapper saveDocWrapper;
            // The wrapper gets the final name, extension included, and either info or folder,
            // matching the branch used for the clash check.
            if (this.isUri) {
                saveDocWrapper = this.fragment.new SaveFolderWrapper(this.info, inputFileName, false);
            } else {
                saveDocWrapper = this.fragment.new SaveFolderWrapper(this.folder, inputFileName, false);
            }

            // Each scheduled run is added to this B2 holder through a(), after it has been
            // subscribed.
            a9.a_2 disposables = this.fragment.B2;
            switch (this.origin) {
                // Case 1 pairs task class $54 with $53 to show the dialog, $51 for the result and
                // $52 for errors. All four share one ProgressDialog built on the fragment's
                // current activity, and nothing runs when that activity is null.
                case 1:
                    Activity activity = this.fragment.getActivity();
                    if (activity != null) {
                        ProgressDialog dialog1 = new ProgressDialog(activity);
                        PdfViewCtrlTabBaseFragment$54 task = new PdfViewCtrlTabBaseFragment$54(this.fragment, saveDocWrapper);
                        // The task is wrapped in k9.d_2 and passed through d(f.b); the resulting
                        // source is then subscribed with an observer built around the Z8.b_2.a()
                        // scheduler.
                        m source = new k9.d_2(task, 0).d(f.b);
                        Z8.d_2 mainThread = Z8.b_2.a();
                        PdfViewCtrlTabBaseFragment$53 onSubscribe = new PdfViewCtrlTabBaseFragment$53(this.fragment, dialog1);
                        PdfViewCtrlTabBaseFragment$51 onSuccess = new PdfViewCtrlTabBaseFragment$51(this.fragment, dialog1);
                        PdfViewCtrlTabBaseFragment$52 onError = new PdfViewCtrlTabBaseFragment$52(this.fragment, dialog1, activity);
                        // The first argument is 1 in every case; onSuccess and onError are held
                        // here, and this same object is what goes into B2.
                        g9.b_2 disposable1 = new g9.b_2(1, onSuccess, onError);
                        try {
                            // N_2 joins the result holder with the onSubscribe consumer, and g_2
                            // wraps that with the scheduler before source.b subscribes it.
                            N_2 subscribeObserver = new N_2(disposable1, onSubscribe);
                            try {
                                source.b(new g_2(subscribeObserver, mainThread));
                            } catch (NullPointerException e1) {
                                throw e1;
                            } catch (Throwable e1) {
                                // A failure other than NullPointerException while subscribing goes
                                // to u0_2.Q and is rethrown as a NullPointerException with the
                                // original as its cause. The outer catch then rethrows it
                                // unchanged, so B2 never receives this holder.
                                u0_2.Q(e1);
                                NullPointerException e2 = new NullPointerException("subscribeActual failed");
                                e2.initCause(e1);
                                throw e2;
                            }
                        } catch (NullPointerException e1) {
                            throw e1;
                        } catch (Throwable e1) {
                            // A non-NullPointerException from building N_2, or from u0_2.Q, lands
                            // here and is thrown through K_2.i.
                            throw K_2.i(e1, "subscribeActual failed", e1);
                        }
                        disposables.a(disposable1);
                    }
                    break;

                // Case 2 follows the wiring of case 1 with task $58, onSubscribe $57, success $55
                // and error $56.
                case 2:
                    Activity activity1 = this.fragment.getActivity();
                    if (activity1 != null) {
                        ProgressDialog dialog1 = new ProgressDialog(activity1);
                        PdfViewCtrlTabBaseFragment$58 task = new PdfViewCtrlTabBaseFragment$58(this.fragment, saveDocWrapper);
                        m source = new k9.d_2(task, 0).d(f.b);
                        Z8.d_2 mainThread = Z8.b_2.a();
                        PdfViewCtrlTabBaseFragment$57 onSubscribe = new PdfViewCtrlTabBaseFragment$57(this.fragment, dialog1);
                        PdfViewCtrlTabBaseFragment$55 onSuccess = new PdfViewCtrlTabBaseFragment$55(this.fragment, dialog1);
                        PdfViewCtrlTabBaseFragment$56 onError = new PdfViewCtrlTabBaseFragment$56(this.fragment, dialog1, activity1);
                        g9.b_2 disposable1 = new g9.b_2(1, onSuccess, onError);
                        try {
                            N_2 subscribeObserver = new N_2(disposable1, onSubscribe);
                            try {
                                source.b(new g_2(subscribeObserver, mainThread));
                            } catch (NullPointerException e1) {
                                throw e1;
                            } catch (Throwable e1) {
                                u0_2.Q(e1);
                                NullPointerException e2 = new NullPointerException("subscribeActual failed");
                                e2.initCause(e1);
                                throw e2;
                            }
                        } catch (NullPointerException e1) {
                            throw e1;
                        } catch (Throwable e1) {
                            throw K_2.i(e1, "subscribeActual failed", e1);
                        }
                        disposables.a(disposable1);
                    }
                    break;
                // Case 3 hands contents to task $62, and its success callback $59 also receives
                // the activity, unlike cases 1, 2 and 4.
                case 3:
                    Activity activity2 = this.fragment.getActivity();
                    if (activity2 != null) {
                        ProgressDialog dialog2 = new ProgressDialog(activity2);
                        PdfViewCtrlTabBaseFragment$62 task = new PdfViewCtrlTabBaseFragment$62(this.fragment, saveDocWrapper, this.contents);
                        m source = new k9.d_2(task, 0).d(f.b);
                        Z8.d_2 mainThread = Z8.b_2.a();
                        PdfViewCtrlTabBaseFragment$61 onSubscribe = new PdfViewCtrlTabBaseFragment$61(this.fragment, dialog2);
                        PdfViewCtrlTabBaseFragment$59 onSuccess = new PdfViewCtrlTabBaseFragment$59(this.fragment, dialog2, activity2);
                        PdfViewCtrlTabBaseFragment$60 onError = new PdfViewCtrlTabBaseFragment$60(this.fragment, dialog2, activity2);
                        g9.b_2 disposable2 = new g9.b_2(1, onSuccess, onError);
                        try {
                            N_2 subscribeObserver = new N_2(disposable2, onSubscribe);
                            try {
                                source.b(new g_2(subscribeObserver, mainThread));
                            } catch (NullPointerException e1) {
                                throw e1;
                            } catch (Throwable e1) {
                                u0_2.Q(e1);
                                NullPointerException e2 = new NullPointerException("subscribeActual failed");
                                e2.initCause(e1);
                                throw e2;
                            }
                        } catch (NullPointerException e1) {
                            throw e1;
                        } catch (Throwable e1) {
                            throw K_2.i(e1, "subscribeActual failed", e1);
                        }
                        disposables.a(disposable2);
                    }
                    break;
                // Case 4 uses task $70 with $69, $67 and $68, the same shape as case 1.
                case 4:
                    Activity activity4 = this.fragment.getActivity();
                    if (activity4 != null) {
                        ProgressDialog dialog4 = new ProgressDialog(activity4);
                        PdfViewCtrlTabBaseFragment$70 task = new PdfViewCtrlTabBaseFragment$70(this.fragment, saveDocWrapper);
                        m source = new k9.d_2(task, 0).d(f.b);
                        Z8.d_2 mainThread = Z8.b_2.a();
                        PdfViewCtrlTabBaseFragment$69 onSubscribe = new PdfViewCtrlTabBaseFragment$69(this.fragment, dialog4);
                        PdfViewCtrlTabBaseFragment$67 onSuccess = new PdfViewCtrlTabBaseFragment$67(this.fragment, dialog4);
                        PdfViewCtrlTabBaseFragment$68 onError = new PdfViewCtrlTabBaseFragment$68(this.fragment, dialog4, activity4);
                        g9.b_2 disposable4 = new g9.b_2(1, onSuccess, onError);
                        try {
                            N_2 subscribeObserver = new N_2(disposable4, onSubscribe);
                            try {
                                source.b(new g_2(subscribeObserver, mainThread));
                            } catch (NullPointerException e1) {
                                throw e1;
                            } catch (Throwable e1) {
                                u0_2.Q(e1);
                                NullPointerException e2 = new NullPointerException("subscribeActual failed");
                                e2.initCause(e1);
                                throw e2;
                            }
                        } catch (NullPointerException e1) {
                            throw e1;
                        } catch (Throwable e1) {
                            throw K_2.i(e1, "subscribeActual failed", e1);
                        }
                        disposables.a(disposable4);
                    }
                    break;
                // Case 5 hands contents to both task $66 and success callback $63, with $65
                // showing the dialog and $64 handling errors.
                case 5:
                        Activity activity5 = this.fragment.getActivity();
                        if (activity5 != null) {
                            ProgressDialog dialog5 = new ProgressDialog(activity5);
                            PdfViewCtrlTabBaseFragment$66 task = new PdfViewCtrlTabBaseFragment$66(this.fragment, saveDocWrapper, this.contents);
                            m source = new k9.d_2(task, 0).d(f.b);
                            Z8.d_2 mainThread = Z8.b_2.a();
                            PdfViewCtrlTabBaseFragment$65 onSubscribe = new PdfViewCtrlTabBaseFragment$65(this.fragment, dialog5);
                            PdfViewCtrlTabBaseFragment$63 onSuccess = new PdfViewCtrlTabBaseFragment$63(this.fragment, dialog5, this.contents);
                            PdfViewCtrlTabBaseFragment$64 onError = new PdfViewCtrlTabBaseFragment$64(this.fragment, dialog5, activity5);
                            g9.b_2 disposable5 = new g9.b_2(1, onSuccess, onError);
                            try {
                                N_2 subscribeObserver = new N_2(disposable5, onSubscribe);
                                try {
                                    source.b(new g_2(subscribeObserver, mainThread));
                                } catch (NullPointerException e1) {
                                    throw e1;
                                } catch (Throwable e1) {
                                    u0_2.Q(e1);
                                    NullPointerException e2 = new NullPointerException("subscribeActual failed");
                                    e2.initCause(e1);
                                    throw e2;
                                }
                            } catch (NullPointerException e1) {
                                throw e1;
                            } catch (Throwable e1) {
                                throw K_2.i(e1, "subscribeActual failed", e1);
                            }
                            disposables.a(disposable5);
                        }
                        break;
            }
        } else {
            // Both clash branches set a message, so this test holds whenever the save is refused;
            // the alert uses the captured activity and the alert title.
            if (warningMessage.length() > 0) {
                String alertTitle = this.fragment.getString(R.string.alert);
                Utils.V0(this.activity, warningMessage, alertTitle);
            }
        }
    }
}
