/*
 * Holds one task record as a serializable Lombok data object with accessors, both constructors and
 * field-by-field equality.
 */
package sollenor.com.second.user.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Describe: 任务实体
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class MissionBean implements Serializable {
    int id;
    String banner;
    String category;
    String cate;
    String type;
    String title;
    String answer;
    String button;
    String pre_answer;
    String link_type;
    String link_path;
    String link_image;
    /**
     * Nested tasks of the same type, so records can form a tree.
     */
    List<MissionBean> list;
}
