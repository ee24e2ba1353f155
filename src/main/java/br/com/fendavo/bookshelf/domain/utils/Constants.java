/*
 * Holds sixteen scope names: the standard OpenID Connect ones, followed by aps_ read and write
 * pairs.
 */
package br.com.fendavo.bookshelf.domain.utils;

public class Constants {
    public static String[] scopes = {"openid", "profile", "email", "offline_access", "aps_group_read", "aps_group_write", "aps_academics_read", "aps_academics_write", "aps_base_read", "aps_base_write", "aps_skills_write", "aps_skills_read", "aps_activities_read", "aps_activities_write", "aps_assessments_read", "aps_assessments_write"};

}
