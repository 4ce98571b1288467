/*
 * Static helpers that resolve the workspace project of the current ECU configuration and list the
 * AUTOSAR release versions. getAutosarVersionTypes turns each available ReleaseVersion into a
 * string and drops the "*" mixed marker. getDefaultAutosarVersion calls it again on each use and
 * returns "4.0.3" only if that string is among the results.
 */
package eb.tresos.splitimex.utils;

import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.module.ReleaseVersion;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class SplitableUtil
{
	public static final String AUTOSAR_VERSION_MIXED = "*";
	public static final String DEFAULT_AUTOSAR_VERSION = "4.0.3";

	/**
	 * Returns the workspace project of the current ECU configuration context.
	 */
	public static IProject getCurrentPrj()
	{
		// The project name comes from the ECU configuration context, and the workspace project is
		// then looked up by that name.
		String prjName = Project.get(ECUConfigContext.getInstance().getDCtxt()).getName();
		
		return ResourcesPlugin.getWorkspace().getRoot().getProject(prjName);
	}

	public static String[] getAutosarVersionTypes()
	{
		List<String> list;
		
		list = new ArrayList<String>();
		// A null entry becomes "0.0.0" through getStringValue and is kept in the list; only the
		// "*" marker is skipped.
		for (ReleaseVersion rv : ReleaseVersion.getAvailableReleaseVersions(true))
		{
			//skip the mixed-version marker
			if (AUTOSAR_VERSION_MIXED.equals(getStringValue(rv)))
				continue;
			
			list.add(getStringValue(rv));
		}
		
		return asVersionStringArray(list); 
	}

	//called only locally, so must be private
	private static String[] asVersionStringArray(List<String> list)
	{
		// Copies the list into an array of the same size, keeping its order.
		String[] autosarVersionTypes = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			autosarVersionTypes[i] = list.get(i);
		}
		return autosarVersionTypes;
	}

	//a missing release version is reported as "0.0.0"
	private static String getStringValue(ReleaseVersion rv)
	{
		return rv == null ? "0.0.0" : String.valueOf(rv);
	}

	public static String getDefaultAutosarVersion()
	{
		// If "4.0.3" is not among the available versions, the loop never assigns a value and the
		// method returns null.
		String[] autoVersionTypes = getAutosarVersionTypes();
		String defaultAutosarVersion = null;
		for (String autoVersion : autoVersionTypes)
		{
			if (DEFAULT_AUTOSAR_VERSION.equals(autoVersion))
				defaultAutosarVersion = autoVersion;
		}

		return defaultAutosarVersion;
	}

}
