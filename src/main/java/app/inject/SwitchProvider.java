/*
 * One provider class serves six component bindings, told apart by an integer id. Each get()
 * fetches the FeatureComponentContainer from the container provider and wraps it in a new
 * ComponentFactory whose integer argument depends on the id. The module object is only cast to the
 * type that id expects and touched by getClass(); it takes no other part in building the result.
 */
package app.inject;

import kotlin.jvm.internal.Intrinsics;

import bindings.ViewBindings;
import components.ComponentApi;
import components.FeatureComponentContainer;
import featuremodules.FeatureModule;
import screens.ScreenModule;

public final class SwitchProvider implements f6.b_2 {
    /**
     * Fixed at construction; ids 0 to 4 have their own branch, and any other value, negative ones
     * included, falls to the default.
     */
    public final int id;
    /**
     * Must match the id: ScreenModule for 0 and 2, FeatureModule for 1, 3 and 4, and ViewBindings
     * otherwise, or the cast in createComponent throws ClassCastException.
     */
    public final Object module;
    public final g6.a_2 containerProvider;

    /**
     * Argument order differs from field order: module first, then container provider, then id.
     */
    public SwitchProvider(Object obj, g6.a_2 containerProvider, int id) {
        this.id = id;
        this.module = obj;
        this.containerProvider = containerProvider;
    }

    public final ComponentApi createComponent() {
        ComponentApi create;
        switch (this.id) {
            case 0:
                ScreenModule screenModule = (ScreenModule) this.module;
                FeatureComponentContainer featureComponentContainer = (FeatureComponentContainer) this.containerProvider.get();
                // getClass() here throws NullPointerException if the module is null, before any
                // factory is built.
                screenModule.getClass();
                Intrinsics.checkNotNullParameter(featureComponentContainer, "featureComponentContainer");
                create = new ComponentFactory(featureComponentContainer, 0);
                break;
            case 1:
                FeatureModule featureModule = (FeatureModule) this.module;
                FeatureComponentContainer featureComponentContainer2 = (FeatureComponentContainer) this.containerProvider.get();
                featureModule.getClass();
                Intrinsics.checkNotNullParameter(featureComponentContainer2, "featureComponentContainer");
                create = new ComponentFactory(featureComponentContainer2, 1);
                break;
            case 2:
                ScreenModule screenModule2 = (ScreenModule) this.module;
                FeatureComponentContainer featureComponentContainer3 = (FeatureComponentContainer) this.containerProvider.get();
                screenModule2.getClass();
                Intrinsics.checkNotNullParameter(featureComponentContainer3, "featureComponentContainer");
                create = new ComponentFactory(featureComponentContainer3, 2);
                break;
            case 3:
                FeatureModule featureModule2 = (FeatureModule) this.module;
                FeatureComponentContainer featureComponentContainer4 = (FeatureComponentContainer) this.containerProvider.get();
                featureModule2.getClass();
                Intrinsics.checkNotNullParameter(featureComponentContainer4, "featureComponentContainer");
                create = new ComponentFactory(featureComponentContainer4, 3);
                break;
            case 4:
                FeatureModule featureModule3 = (FeatureModule) this.module;
                FeatureComponentContainer featureComponentContainer5 = (FeatureComponentContainer) this.containerProvider.get();
                featureModule3.getClass();
                Intrinsics.checkNotNullParameter(featureComponentContainer5, "featureComponentContainer");
                create = new ComponentFactory(featureComponentContainer5, 4);
                break;
            // Example: id 7 lands here, casts the module to ViewBindings and yields
            // ComponentFactory(container, 5), the same result as id 5.
            default:
                ViewBindings viewBindings = (ViewBindings) this.module;
                FeatureComponentContainer featureComponentContainer6 = (FeatureComponentContainer) this.containerProvider.get();
                viewBindings.getClass();
                Intrinsics.checkNotNullParameter(featureComponentContainer6, "featureComponentContainer");
                create = new ComponentFactory(featureComponentContainer6, 5);
                break;
        }
        return create;
    }

    @Override
    public final Object get() {
        // Every branch calls createComponent, so the result depends on the id only through that
        // method.
        switch (this.id) {
            case 0:
                return createComponent();
            case 1:
                return createComponent();
            case 2:
                return createComponent();
            case 3:
                return createComponent();
            case 4:
                return createComponent();
            default:
                return createComponent();
        }
    }
}
