package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The tablet variant of bookshelf_fragment holds the same views, includes and slots. */
public class BookshelfFragmentBindingSw600dpImpl extends BookshelfFragmentBindingImpl {
    /**
     * Slot mapping, includes and dirty handling all come from BookshelfFragmentBindingImpl
     * unchanged.
     */
    public BookshelfFragmentBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
