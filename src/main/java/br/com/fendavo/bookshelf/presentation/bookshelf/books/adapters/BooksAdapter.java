/*
 * Binds a list of Book objects to book_card views in a RecyclerView. Each card gets primary and
 * secondary text, badges, a download icon and progress bar, a status strip, an expiration label
 * and a cover loaded with Glide. Clicks on the card or its cover go through openBook, which
 * chooses between expiration help, the blocked-access dialog and opening the book on the
 * BooksFragmentContract.View. The menu button goes to showBookMenu. addNewBooks swaps in a fresh
 * list and forces a full rebind. The expiration label relies on isWithinLast30DaysToReach and
 * formattedDate to read UTC date strings.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book;
import br.com.fendavo.bookshelf.domain.utils.ISO8601DateFormat;
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragmentContract;
import br.com.fendavo.bookshelf.presentation.bookshelf.books.DownloadErrorMessages;
import br.com.fendavo.bookshelf.presentation.bookshelf.books.card.CardViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BooksAdapter extends RecyclerView.Adapter<CardViewHolder> {

    /**
     * Used for string and color lookups and as the Glide request owner.
     */
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero and binding does nothing; addNewBooks
     * replaces it with a new list.
     */
    private List<Book> bookList;
    /**
     * Receives the menu, help, blocked-access and open-book requests raised by card clicks.
     */
    @SuppressWarnings({"NullableProblems"})
    private BooksFragmentContract.View booksView;

    //Date formatters used to display the distribution end date
    private static SimpleDateFormat formatterAPP = new SimpleDateFormat(
            "dd/MM/yyyy");
    /**
     * Both formatters are static, so every adapter instance shares them; formattedDate resets
     * their time zones before each use.
     */
    private static DateFormat formatterAPI = new ISO8601DateFormat();

    private final boolean showNoActivityIcon;

    /**
     * Keeps the caller's list reference as is; the list is not copied until addNewBooks is called.
     */
    public BooksAdapter(Context context, List<Book> bookList, BooksFragmentContract.View view, boolean showNoActivityIcon) {
        this.context = context;
        this.bookList = bookList;
        this.booksView = view;
        this.showNoActivityIcon = showNoActivityIcon;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.book_card, viewGroup, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder cardViewHolder, final int index) {
        if (bookList != null) {
            String primaryInfo = "";
            String secondaryInfo = "";
            Book book = bookList.get(index);
            if (book != null) {
                // Position and holder are stored on the Book on every bind, because a recycled
                // holder may previously have shown another book.
                book.setBookPosition(index);
                book.setCardProgress(cardViewHolder);
                // Falls back in order: non-empty primaryInfo, then the collection name, then an
                // empty string. For example, an empty primaryInfo and a collection named "Math"
                // give "Math".
                primaryInfo = book.getPrimaryInfo() != null && !book.getPrimaryInfo().isEmpty() ?
                        book.getPrimaryInfo() : book.getCollection() != null ?
                        book.getCollection().getName() : "";
                // Falls back to the multi_subjects string only when more than one subject is
                // listed; a single subject or a null list falls through to displayBookTitle().
                secondaryInfo = book.getSecondaryInfo() != null && !book.getSecondaryInfo().isEmpty() ?
                        book.getSecondaryInfo() : book.getSubjectList() != null && book.getSubjectList().size() > 1 ?
                                context.getString(R.string.multi_subjects) : book.displayBookTitle();
                // Each visibility is set in both branches because recycled holders would otherwise
                // keep the previous book's badges.
                if (book.isTeacherBook() || book.isGuide())
                    cardViewHolder.teacherBookText.setVisibility(View.VISIBLE);
                else
                    cardViewHolder.teacherBookText.setVisibility(View.GONE);

                if (book.getPageRecognitionEnabled())
                    cardViewHolder.cameraImg.setVisibility(View.VISIBLE);
                else
                    cardViewHolder.cameraImg.setVisibility(View.GONE);


                cardViewHolder.bookPrimaryInfo.setText(primaryInfo);
                cardViewHolder.bookSecondaryInfo.setText(secondaryInfo);

                // Suspended access takes over the status area with the negative icon and hides the
                // download icon and progress; the download-failure check below is skipped.
                if (book.accessSuspended()) {
                    Spanned errorMessage;
                    // The two-argument Html.fromHtml exists only from API 24 (N); older devices
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        errorMessage = Html.fromHtml(context.getString(R.string.book_status), Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        errorMessage = Html.fromHtml(context.getString(R.string.book_status));
                    }
                    cardViewHolder.setStatusView(errorMessage,
                            R.drawable.ic_negative, ContextCompat.getColor(context, R.color.negative_10));
                    cardViewHolder.statusUIGroup.setVisibility(View.VISIBLE);
                    cardViewHolder.downloadIcon.setVisibility(View.GONE);
                    cardViewHolder.downloadProgress.setVisibility(View.GONE);
                } else {
                    if (book.shouldShowProgress()) {
                        cardViewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        cardViewHolder.downloadProgress.setLinearProgress(true);
                    } else {
                        cardViewHolder.downloadProgress.setVisibility(View.GONE);
                    }
                    // Only the UPDATE case sets a tint, so the tint is cleared first to stop it
                    // from carrying over to a recycled card.
                    cardViewHolder.downloadIcon.clearColorFilter();
                    // Being queued takes priority over the global download status when choosing
                    // the icon.
                    if (book.isInQueue()) {
                        cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                        cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_queue);
                    }else {
                        // The OED, DECOMPRESSING, CANCELING and DELETING states also call
                        // spinProgress to show an indeterminate spinner. Any status not listed,
                        // including FAILED, hides the icon.
                        switch (book.getGlobalDownloadStatus()) {
                            case DOWNLOADING_BOOK_EPUB:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_status_epub);
                                break;
                            case DOWNLOADING_BOOK_MOBY:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_moby);
                                break;
                            case DOWNLOADING_BOOK_ACTIVITY:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_status_pdf);
                                break;
                            case DOWNLOADING_BOOK_OED:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_status_oed);
                                cardViewHolder.spinProgress();
                                break;
                            case DECOMPRESSING:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_sm_extrair_arquivo);
                                cardViewHolder.spinProgress();
                                break;
                            case CANCELING:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_sm_extrair_arquivo);
                                cardViewHolder.spinProgress();
                                break;
                            case DELETING:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_sm_deletar_livro);
                                cardViewHolder.spinProgress();
                                break;
                            case PAUSED:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_pause);
                                break;
                            case UPDATE:
                                cardViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                                cardViewHolder.downloadIcon.setImageResource(R.drawable.ic_sm_livro_atualizar);
                                cardViewHolder.downloadIcon.setColorFilter(ContextCompat.getColor(context, R.color.lanmeza_purple));
                                break;
                            default:
                                cardViewHolder.downloadIcon.setVisibility(View.GONE);
                                break;
                        }
                    }

                    // Checked even when the book is queued. A failure in either the global or the
                    // content status shows the error strip, with text chosen by the book's error
                    // type; otherwise the strip is hidden.
                    if (book.getGlobalDownloadStatus().equals(DownloadStatus.FAILED) ||
                            book.getContentDownloadStatus().equals(DownloadStatus.FAILED)) {
                        cardViewHolder.setStatusView(
                                DownloadErrorMessages.Companion.getErrorMessage(book.getErrorType(), context),
                                R.drawable.ic_sm_erro_download, ContextCompat.getColor(context, R.color.white));
                        cardViewHolder.statusUIGroup.setVisibility(View.VISIBLE);
                    } else {
                        cardViewHolder.statusUIGroup.setVisibility(View.GONE);
                    }
                }
            }

            // This runs outside the null check on book, so a null entry in the list stops binding here.
            if (book == null) return;
            cardViewHolder.imgEpubTag.setVisibility(book.getHasEpub() ? View.VISIBLE : View.GONE);
            // An expired distribution dims the cover and shows the expired label without checking
            // the 30-day window.
            if (book.getExpiredDistribution()) {
                cardViewHolder.imageBookAlpha.setVisibility(View.VISIBLE);
                cardViewHolder.txtExpiration.setVisibility(View.VISIBLE);
                cardViewHolder.txtExpiration.setText(context.getString(R.string.expired));
            } else {
                // INVISIBLE rather than GONE keeps the overlay's layout space while hiding it.
                if (!book.isBookActive()) {
                    cardViewHolder.imageBookAlpha.setVisibility(View.VISIBLE);
                } else {
                    cardViewHolder.imageBookAlpha.setVisibility(View.INVISIBLE);
                }
                // For example, a book that expires with an end date 10 days ahead shows expires_in
                // with that date as dd/MM/yyyy. An end date 40 days ahead hides the label.
                if (book.getExpires() && isWithinLast30DaysToReach(book.getEndDateDistribution())) {
                    cardViewHolder.txtExpiration.setVisibility(View.VISIBLE);
                    cardViewHolder.txtExpiration.setText(context.getString(R.string.expires_in, formattedDate(book.getEndDateDistribution())));
                } else {
                    cardViewHolder.txtExpiration.setVisibility(View.GONE);
                }
            }

            // The listeners capture this bind's book and are set again on every bind, so a
            // recycled holder acts on the book it now shows.
            cardViewHolder.actionMenu.setOnClickListener(view -> booksView.showBookMenu(cardViewHolder, book));

            cardViewHolder.itemView.setOnClickListener(view -> openBook(book));

            cardViewHolder.imageBookCover.setOnClickListener(view -> openBook(book));

            // Caches the cover on disk, cross-fades it in, and shows the no_book color until it
            // loads.
            Glide.with(context).load(book.getCoverPath()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.color.no_book).into(cardViewHolder.imageBookCover);
        }
    }

    /**
     * Returns true only when the UTC end date lies strictly between now and now plus 30 days, e.g.
     * an end 10 days ahead gives true, 40 days ahead or already past gives false. A null input, or
     * an unparseable string caught as ParseException, yields true.
     */
    public static boolean isWithinLast30DaysToReach(String dataEndDate) {
        if (dataEndDate == null) return true;
        try {
            // A new formatter is made on each call. The pattern needs whole seconds followed by a
            // literal Z, so strings with fractional seconds or numeric offsets throw
            // ParseException and end up returning true.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            // The Z is matched as a literal, not as a zone, so UTC has to be set explicitly for
            // the parsed instant to be correct.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date endDate = sdf.parse(dataEndDate);
            Date currentDate = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            c.add(Calendar.DATE, 30);  // number of days to add
            Date last30Days = c.getTime();
            if (endDate != null) {
                // Both bounds are strict: an end date exactly now or exactly 30 days out returns
                // false.
                if (endDate.after(currentDate) && endDate.before(last30Days)) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Expiry is checked before suspension, so a book that is both expired and suspended shows the
     * expiration help.
     */
    private void openBook(Book book) {
        if (book.getExpiredDistribution()) {
            booksView.showExpirationHelp();
        } else if (book.accessSuspended()) {
            booksView.showBlockAcessDialog();
        } else {
            booksView.openBook(book);
        }
    }

    @Override
    public int getItemCount() {
        return bookList != null ? bookList.size() : 0;
    }

    /**
     * A null argument leaves the current list in place. Otherwise the books are copied into a new
     * list, so later changes to the caller's list do not reach the adapter until the next call.
     */
    public void addNewBooks(List<Book> books) {
        if (books != null) {
            bookList = new ArrayList<>();
            bookList.addAll(books);
            notifyDataSetChanged();
        }
    }

    /**
     * Parses a UTC API date and prints it as dd/MM/yyyy in the device zone. For example, 02:00 UTC
     * shows the previous day on a device at UTC-3. On any parse exception the input string is
     * returned unchanged.
     */
    private static String formattedDate(String yourDate) {
        Date tempDate = null;
        formatterAPP.setTimeZone(TimeZone.getDefault());
        formatterAPI.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            tempDate = formatterAPI.parse(yourDate);
        } catch (Exception e) {
            e.printStackTrace();
            return yourDate;
        }
        return formatterAPP.format(tempDate);
    }

}
