/*
 * Shows the library's displayable folios as plain text rows, with a sign-in button that asks the
 * hosting LibraryActivity to show authentication. The view model's changed signal drives the
 * refreshes. The handler is added when the view is built and removed when the view is destroyed,
 * and each dispatch re-reads the folio list on the UI thread. Building the view also shows the
 * current list at once and asks the view model to update its displayable folios asynchronously.
 */
package com.talbetec.kundenfibel;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talbetec.kundenfibel.library.model.LibraryViewModel;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.signal.Signal;
import com.talbetec.kundenfibel.utils.concurrent.ThreadUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The library as a list of the displayable folios, with a button to sign in.
 */
public class NativeLibraryFragment extends Fragment {

	@Inject LibraryViewModel _libraryViewModel;
	@Inject ThreadUtils _threadUtils;

	private ArrayAdapter<String> _adapter;

	/**
	 * The dispatching thread isn't fixed here, so the rebuild is posted to the UI thread before it
	 * touches the adapter.
	 */
	private final Signal.Handler<Void> _changedHandler = new Signal.Handler<Void>() {
		@Override
		public void onDispatch(Void data) {
			_threadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showFolios();
				}
			});
		}
	};

	public NativeLibraryFragment() {
		// Fields are injected in the constructor, so both are set before onCreateView uses them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_native_library, container, false);
		// Each new view gets a fresh adapter, and showFolios always writes into the current one.
		_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		((ListView) view.findViewById(R.id.native_library_list)).setAdapter(_adapter);
		view.findViewById(R.id.native_library_sign_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View button) {
				((LibraryActivity) getActivity()).showAuthentication();
			}
		});
		// Subscribing before the first showFolios means a change that arrives between reading the
		// list and subscribing still triggers a refresh.
		_libraryViewModel.getChangedSignal().add(_changedHandler);
		showFolios();
		_libraryViewModel.updateDisplayableFoliosAsync();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Without this removal the view model would keep calling this fragment after its view is
		// gone.
		_libraryViewModel.getChangedSignal().remove(_changedHandler);
		super.onDestroyView();
	}

	private void showFolios() {
		if (_adapter == null) {
			return;
		}
		_adapter.clear();
		// A null list leaves the rows empty. Each folio shows as its title, a space, then its
		// number, for example "Title 12".
		List<Folio> folios = _libraryViewModel.getDisplayableFolios();
		if (folios != null) {
			for (Folio folio : folios) {
				_adapter.add(folio.getMagazineTitle() + " " + folio.getFolioNumber());
			}
		}
	}
}
