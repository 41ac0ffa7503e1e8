/*
 * Registers a feature under the id "navigation" that builds a new NavigationImpl for each
 * presenter and view model request.
 */
package unnamed;

@FeatureId("navigation")
public final class NavigationFeature extends FeatureBase {

    @Override
    public final Presenter createPresenter() {
        return new NavigationImpl(this);
    }

    @Override
    public final ViewModel createViewModel() {
        return new NavigationImpl(this);
    }

    public NavigationFeature(FeatureConfig config) {
        super(config);
    }
}
