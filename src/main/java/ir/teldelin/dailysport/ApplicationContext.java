/*
 * Subclasses Application without adding any behaviour, so the platform defaults apply.
 */
package ir.teldelin.dailysport;

import android.app.Application;

public class ApplicationContext extends Application
{
}
