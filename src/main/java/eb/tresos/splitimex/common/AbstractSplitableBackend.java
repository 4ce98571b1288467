package eb.tresos.splitimex.common;

import dreisoft.tresos.guidedconfig.api.backend.AbstractWizardBackend;

/**
 * Base of the split export and import backends: the host hands it the wizard's memento, shows its
 * page, then validates and runs it.
 */
public abstract class AbstractSplitableBackend extends AbstractWizardBackend {
}
