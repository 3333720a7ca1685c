/*
 * Pairs a name with an englishName as a value object whose equality, hash and string form all come
 * from both fields.
 */
package com.drarinix.zhangtu.bean;

public class ExploreSettingHeader {

    public String name;
    public String englishName;

    public ExploreSettingHeader(String name, String englishName) {
        this.name = name;
        this.englishName = englishName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // base-class instance.
        if (o == null || getClass() != o.getClass()) return false;

        ExploreSettingHeader that = (ExploreSettingHeader) o;

        // A null field equals only null, so two headers whose fields are both null compare equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return englishName != null ? englishName.equals(that.englishName) : that.englishName == null;

    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, which keeps the hash consistent with equals for null fields.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (englishName != null ? englishName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExploreSettingHeader{" +
                "name='" + name + '\'' +
                ", englishName='" + englishName + '\'' +
                '}';
    }
}
