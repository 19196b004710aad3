/*
 * Holds the signed-in user's identity, site data and two tokens. Every field is set once through
 * the twelve-argument constructor, whose arguments must follow the declared order because several
 * share a type and a swap would still compile; only siteName and photo can be changed afterwards
 * through setters.
 */
package com.example.sunng.mzxf.model.local;

/**
 * 登录后缓存的用户凭证，以 JSON 形式保存在 SharedPreferences 中
 */
public class HttpSecret {
    private String keyCode;
    private Long siteId;
    private Integer relyId;
    private String siteName;
    private String name;
    private String photo;
    private Long id;
    /**
     * Boxed so an absent value stays null here; getIsLaw hides that by returning 0, so callers of
     * the getter cannot tell unset from 0.
     */
    private Integer isLaw;
    private String roleName;
    private String bootToken;
    private String token;
    private String sitePids;

    public HttpSecret(String keyCode, Long siteId, Integer relyId, String siteName, String name, String photo, Long id,
                      Integer isLaw, String roleName, String bootToken, String token, String sitePids) {
        this.keyCode = keyCode;
        this.siteId = siteId;
        this.relyId = relyId;
        this.siteName = siteName;
        this.name = name;
        this.photo = photo;
        this.id = id;
        this.isLaw = isLaw;
        this.roleName = roleName;
        this.bootToken = bootToken;
        this.token = token;
        this.sitePids = sitePids;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public Long getSiteId() {
        return siteId;
    }

    public Integer getRelyId() {
        return relyId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Long getId() {
        return id;
    }

    // 未设置时按 0 处理
    public int getIsLaw() {
        // For example a null isLaw gives 0 and a stored 1 gives 1; the check also avoids the
        // NullPointerException that unboxing null would throw.
        return isLaw == null ? 0 : isLaw;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getBootToken() {
        return bootToken;
    }

    public String getToken() {
        return token;
    }

    public String getSitePids() {
        return sitePids;
    }
}
