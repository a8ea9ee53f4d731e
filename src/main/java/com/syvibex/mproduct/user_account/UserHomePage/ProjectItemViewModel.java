package com.syvibex.mproduct.user_account.UserHomePage;

import com.syvibex.mproduct.Api.User.ProjectBean;

/**
 * A project card on the home page: the project's icon as cover and its title.
 */
public class ProjectItemViewModel {

    private final String coverUrl;
    private final String title;

    /**
     * The project's icon doubles as the card cover. bean must not be null.
     */
    public ProjectItemViewModel(ProjectBean bean) {
        coverUrl = bean.getIcon();
        title = bean.getTitle();
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }
}
