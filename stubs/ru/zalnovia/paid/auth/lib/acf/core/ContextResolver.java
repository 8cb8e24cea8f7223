// Stand-in for ACF's ContextResolver.
package ru.zalnovia.paid.auth.lib.acf.core;

@FunctionalInterface
public interface ContextResolver<T, C> {
    T getContext(C context);
}
