// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
package io.papermc.paper.registry;

public interface RegistryBuilderFactory<T, B> {
    B empty();
}
