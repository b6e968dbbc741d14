/*
 * Application entry point that builds the Dagger object graph, runs the viewer upgrade check and
 * exposes the application, its context and the current activity through static accessors. The
 * static fields are null until onCreate runs, so getAppContext, getApplication and
 * getResourceString depend on it having run first.
 */
package com.talbetec.kundenfibel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.persistence.UpgradeHelper;
import com.talbetec.kundenfibel.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application {

	private static Context _context;
	private static MainApplication _application;
	private ObjectGraph _graph;
	private static Activity _currentActivity;

	public static final Version VIEWER_VERSION = new Version(32, 5, 6);

	public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(
			1, 7);

	@Override
	public void onCreate() {
		// The statics are set before init, so they already return values while the graph is
		// created and the upgrade runs.
		_context = getApplicationContext();
		_application = this;

		init();

		super.onCreate();
	}

	protected void init() {
		// Use the module methods to build the graph
		_graph = ObjectGraph.create(getModules().toArray());

		// Inject static injections after the graph has been created
		_graph.injectStatics();

		// Check if there is an upgrade required
		UpgradeHelper upgradeHelper = _graph.get(UpgradeHelper.class);
		upgradeHelper.upgradeViewer();
	}

	/**
	 * Supplies the module list that init passes to ObjectGraph.create. A subclass can override
	 * this method, or init, to supply other modules.
	 */
	protected List<Object> getModules() {
		return Arrays.asList(new ApplicationModule(this));
	}

	public static Context getAppContext() {
		return _context;
	}

	public static Activity getCurrentActivity() {
		return _currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		DpsLog.d(DpsLogCategory.ACTIVITY,
				"MainApplication.setCurrentActivity(): %s", activity);
		_currentActivity = activity;
	}

	public static MainApplication getApplication() {
		return _application;
	}

	public static String getResourceString(int resourceId) {
		Context context = getAppContext();
		return context.getResources().getString(resourceId);
	}

	public ObjectGraph getApplicationGraph() {
		return _graph;
	}

}
