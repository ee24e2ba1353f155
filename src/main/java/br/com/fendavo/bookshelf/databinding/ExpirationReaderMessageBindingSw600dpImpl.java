package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The tablet variant of expiration_reader_message holds the same bound views in the same slots. */
public class ExpirationReaderMessageBindingSw600dpImpl extends ExpirationReaderMessageBindingImpl {
    /**
     * Reuses the parent's slot mapping, so the sw600dp layout must keep the same tags and views.
     */
    public ExpirationReaderMessageBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
