// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
package io.papermc.paper.dialog;

public interface DialogResponseView {
}
