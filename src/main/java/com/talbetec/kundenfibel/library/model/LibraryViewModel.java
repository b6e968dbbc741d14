/*
 * Keeps a sorted, filtered list of the library's folios for display and signals listeners when
 * that list changes. updateDisplayableFolios copies the folios from LibraryModel, drops those that
 * are not shown or do not match the text filter, and sorts the rest with _folioComparator. It
 * dispatches _changedSignal only when the result differs from the previous list. A refresh is
 * queued on the background executor when a library update or sign-out finishes without error;
 * these operations are found by listening to LibraryModel changes. The filter text is shared
 * between threads through synchronized accessors.
 */
package com.talbetec.kundenfibel.library.model;

import com.talbetec.kundenfibel.MainApplication;
import com.talbetec.kundenfibel.configuration.SettingsService;
import com.talbetec.kundenfibel.library.operation.FolioArchive;
import com.talbetec.kundenfibel.library.operation.FolioDownload;
import com.talbetec.kundenfibel.library.operation.FolioDownloadProgress;
import com.talbetec.kundenfibel.library.operation.LibraryUpdate;
import com.talbetec.kundenfibel.library.operation.Operation;
import com.talbetec.kundenfibel.library.operation.OperationManager;
import com.talbetec.kundenfibel.library.operation.SignOut;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.model.PropertyChange;
import com.talbetec.kundenfibel.signal.Signal;
import com.talbetec.kundenfibel.signal.SignalFactory;
import com.talbetec.kundenfibel.utils.RenditionUtils;
import com.talbetec.kundenfibel.utils.concurrent.BackgroundExecutor;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LibraryViewModel
{
    @Inject LibraryModel _libraryModel;
    @Inject BackgroundExecutor _executor;
    @Inject RenditionUtils _renditionUtils;
    @Inject SettingsService _settingsService;
    @Inject OperationManager _operationManager;

    // Access through getFilterConstraint() and setFilterConstraint().
    private String _filterConstraint = null;

    /**
     * Orders folios by date with the newest first, then by title, then by folio number, both
     * compared without regard to case, and finally puts stage folios before others. At each step a
     * null value sorts before a non-null one, and two nulls fall through to the next key.
     */
    public final Comparator<Folio> _folioComparator = new Comparator<Folio>()
    {
        @Override
        public int compare(Folio leftFolio, Folio rightFolio)
        {
            int weight = 0;

            // Compare dates, newest first.
            final Date leftDate = leftFolio.getDate();
            final Date rightDate = rightFolio.getDate();
            if ((leftDate == null) && (rightDate == null))
            {
                // Do nothing, i.e. go on to compare by other values.
            }
            else if (leftDate == null)
            {
                // Folios without a date come first.
                return -1;
            }
            else if (rightDate == null)
            {
                // Folios without a date come first.
                return 1;
            }
            else
            {
                // Negation reverses the natural order so that newer dates come first: when the
                // left date is later, compareTo is positive, the weight becomes negative and left
                // is placed earlier.
                weight = -leftDate.compareTo(rightDate);
            }

            if (weight == 0)
            {
                // Compare titles.
                final String leftTitle = leftFolio.getMagazineTitle();
                final String rightTitle = rightFolio.getMagazineTitle();
                if ((leftTitle == null) && (rightTitle == null))
                {
                    // Do nothing, i.e. go on to compare by other values.
                }
                else if (leftTitle == null)
                {
                    return -1;
                }
                else if (rightTitle == null)
                {
                    return 1;
                }
                else
                {
                    weight = leftTitle.compareToIgnoreCase(rightTitle);
                }
            }

            if (weight == 0)
            {
                // Compare folio numbers.
                final String leftFolioNumber = leftFolio.getFolioNumber();
                final String rightFolioNumber = rightFolio.getFolioNumber();
                if ((leftFolioNumber == null) && (rightFolioNumber == null))
                {
                    // Do nothing, i.e. go on to compare by other values.
                }
                else if (leftFolioNumber == null)
                {
                    return -1;
                }
                else if (rightFolioNumber == null)
                {
                    return 1;
                }
                else
                {
                    weight = leftFolioNumber.compareToIgnoreCase(rightFolioNumber);
                }
            }

            if (weight == 0)
            {
                // Stage folios sort before regular ones when all else is equal.
                final Boolean leftIsStage = Boolean.valueOf(leftFolio.isStage());
                final Boolean rightIsStage = Boolean.valueOf(rightFolio.isStage());
                // The arguments are swapped so that stage folios come first. Boolean false is less
                // than true, so for a stage left folio and a non-stage right folio,
                // false.compareTo(true) gives -1 and left sorts first.
                weight = rightIsStage.compareTo(leftIsStage);
            }

            return weight;
        }
    };

    private List<Folio> _displayableFolios = null;

    private final SignalFactory.SignalImpl<Void> _changedSignal;
    public SignalFactory.SignalImpl<Void> getChangedSignal()
    {
        return _changedSignal;
    }

    @Inject
    public LibraryViewModel(final SignalFactory signalFactory, final LibraryModel library)
    {
        // Field injection has to happen before the next line, or _operationManager would still be
        // null when its signal is read.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        // Listen for the adding of new operations by the OperationManager.
        _operationManager.getCurrentOperations().getAddSignal().add(_operationAddedHandler);

        _changedSignal = signalFactory.createSignal();

        // This registers on the library passed in, while _changeHandler reads the current
        // operation from the injected _libraryModel field.
        library.getChangedSignal().add(_changeHandler);
    }

    public void updateDisplayableFoliosAsync()
    {
        // The refresh runs off the calling thread; callers get no result and learn of changes only
        // through _changedSignal.
        _executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                updateDisplayableFolios();
            }
        });
    }

    /**
     * Updates the list of displayable folios.
     */
    public void updateDisplayableFolios()
    {
        // Grab local copy of filterConstraint.
        final String filterConstraint = getFilterConstraint();

        // Works on a copy, so removing folios during iteration leaves the model's map untouched.
        final List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().values());

        // Remove unwanted Folios:
        for (Iterator<Folio> i = folios.iterator(); i.hasNext();)
        {
            final Folio folio = i.next();

            // With the content-viewer setting, only free or viewable folios qualify. Otherwise a
            // folio also stays if it is busy with a state-changing operation, has an entitlement
            // type or has a price.
            if (_settingsService.isAdobeContentViewer())
            {
                if (folio.isFree() || folio.isViewable())
                {
                    // Remove folios that don't match filter constraint.
                    if(!folioMatchesConstraint(folio, filterConstraint))
                    {
                        i.remove();
                    }
                }
                else
                {
                    // Remove non-viewable and non-free folios.
                    i.remove();
                }
            }
            else
            {
                // Strings.isNullOrEmpty treats null and empty text alike, so an empty entitlement
                // type or price counts as missing.
                if (folio.isViewable()
                        || (folio.getCurrentStateChangingOperation() != null)
                        || folio.isFree()
                        || !Strings.isNullOrEmpty(folio.getEntitlementType())
                        || !Strings.isNullOrEmpty(folio.getPrice()))
                {
                    // Remove folios that don't match filter constraint.
                    if(!folioMatchesConstraint(folio, filterConstraint))
                    {
                        i.remove();
                    }
                }
                else
                {
                    // Remove folios that are neither viewable, busy, free, entitled nor priced.
                    i.remove();
                }
            }
        }

        // Sort remaining Folios:
        Collections.sort(folios, _folioComparator);

        // List equality compares elements in order, so a new ordering also counts as a change. On
        // the first call _displayableFolios is null, equals returns false and the signal is sent.
        if (!folios.equals(_displayableFolios))
        {
            _displayableFolios = folios;
            // Dispatch our signal so the Gui knows that the library has changed.
            _changedSignal.dispatch(null);
        }
    }

    /**
     * Returns null until the first updateDisplayableFolios has finished; on each change the whole
     * list is swapped for a new one.
     */
    public List<Folio> getDisplayableFolios()
    {
        return _displayableFolios;
    }

    /**
     * Tests whether the magazine title, folio number or product id of a folio
     * contains the filter constraint, ignoring case. An empty constraint matches all.
     *
     * @param folio
     * @param filterConstraint
     * @return boolean
     */
    private boolean folioMatchesConstraint(final Folio folio, final CharSequence filterConstraint)
    {
        // Starts as true so that a null or zero-length constraint matches every folio. Otherwise a
        // match needs any one of title, folio number or product id to contain the constraint; for
        // example, "spr" matches the title "Spring Issue" once both are upper-cased.
        boolean match = true;

        if(filterConstraint != null && filterConstraint.length() != 0)
        {
            match = false;

            String magazineTitle = folio.getMagazineTitle();
            // A null field is skipped and cannot make the folio match.
            if (magazineTitle != null)
            {
                magazineTitle = magazineTitle.toUpperCase();

                // Match magazine title.
                if(magazineTitle.contains(filterConstraint.toString().toUpperCase()))
                {
                    match = true;
                }
            }

            String folioNumber = folio.getFolioNumber();
            if(folioNumber != null)
            {
                folioNumber = folioNumber.toUpperCase();
                // Match magazine folio number.
                if(folioNumber.contains(filterConstraint.toString().toUpperCase()))
                {
                    match = true;
                }
            }

            String productId = folio.getProductId();
            if(productId != null)
            {
                productId = productId.toUpperCase();
                // Match product-id.
                if(productId.contains(filterConstraint.toString().toUpperCase()))
                {
                    match = true;
                }
            }
        }

        return match;
    }

    private final Signal.Handler<List<Operation<?>>> _operationAddedHandler = new Signal.Handler<List<Operation<?>>>()
    {
        @SuppressWarnings("unchecked")
        @Override
        public void onDispatch(final List<Operation<?>> operations)
        {
            // Only the first operation in the dispatched list is examined, so the list must not be
            // empty or get(0) throws.
            Operation<?> operation = operations.get(0);

            if (operation != null)
            {
                // Subscribes to the removed signal of download and archive operations; other
                // operation types are ignored.
                if (operation instanceof FolioDownload)
                {
                    ((FolioDownload)operation).getRemovedSignal().add(_folioDownloadDoneHandler);
                }
                else if (operation instanceof FolioArchive)
                {
                    ((FolioArchive)operation).getRemovedSignal().add(_folioArchiveDoneHandler);
                }
            }
        }
    };

    private final Signal.Handler<Operation<FolioDownloadProgress>> _folioDownloadDoneHandler = new Signal.Handler<Operation<FolioDownloadProgress>>()
    {
        @Override
        public void onDispatch(Operation<FolioDownloadProgress> operation)
        {
        }
    };

    private final Signal.Handler<Operation<Void>> _folioArchiveDoneHandler = new Signal.Handler<Operation<Void>>()
    {
        @Override
        public void onDispatch(Operation<Void> operation)
        {
        }
    };

    private final Signal.Handler<Operation<Void>> _updateDoneHandler = new Signal.Handler<Operation<Void>>()
    {
        @Override
        public void onDispatch(Operation<Void> operation)
        {
            // Refresh the displayable folios once the operation finished without error.
            if (operation.getThrowable() == null)
            {
                // A failed operation leaves the displayed list as it is; the refresh runs on the
                // executor, not on the thread that dispatched.
                updateDisplayableFoliosAsync();
            }
        }
    };

    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>()
    {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> propertyChanges)
        {
            // Listen for when the LibraryModel changes, specifically the currentStateChangingOperation.
            for (PropertyChange<LibraryModel> change : propertyChanges)
            {
                // Only a change to the currentStateChangingOperation property matters here; other
                // properties in the same batch are ignored.
                if (change.getPropertyName().equals("currentStateChangingOperation"))
                {
                    final Operation operation = _libraryModel.getCurrentStateChangingOperation();
                    // instanceof is false for null, so clearing the current operation adds no
                    // handler. addOnce means the handler fires for only one done signal per
                    // operation.
                    if (operation instanceof LibraryUpdate || operation instanceof SignOut)
                    {
                        // Listening for the done signal, to update the library.
                        operation.getWorkDoneSignal().addOnce(_updateDoneHandler);
                    }
                }
            }
        }
    };

    /**
     * Synchronized with the getter so the background refresh sees the latest value. A new
     * constraint takes effect only on the next updateDisplayableFolios call, which reads it once
     * at its start.
     */
    public synchronized void setFilterConstraint(String filterConstraint)
    {
        _filterConstraint = filterConstraint;
    }

    public synchronized String getFilterConstraint()
    {
        return _filterConstraint;
    }
}
