// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): a group listener that ignores every step unless overridden.
package com.tonyodev.fetch2;

public abstract class AbstractFetchGroupListener extends AbstractFetchListener {
}
